/*
 * Stand-in for the host console's editor: the syntax an SCEditor is set to. This plain stand-in
 * only names the syntax; it colours nothing.
 */
package com.sybase.central.editor;

public interface Parser {
}
