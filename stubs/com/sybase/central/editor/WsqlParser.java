/*
 * Stand-in for the host console's editor: the SQL syntax.
 */
package com.sybase.central.editor;

public class WsqlParser implements Parser {
}
