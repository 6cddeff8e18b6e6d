/*
 * Stand-in for the host console's editor: the Java syntax.
 */
package com.sybase.central.editor;

public class JavaParser implements Parser {
}
