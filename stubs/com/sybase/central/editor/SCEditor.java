/*
 * Stand-in for the host console's code editor: a plain text area that keeps the syntax it is set
 * to.
 */
package com.sybase.central.editor;

import javax.swing.JTextArea;

public class SCEditor extends JTextArea {
    private Parser _editorType;

    public void setEditorType(Parser editorType) {
        _editorType = editorType;
    }

    public Parser getEditorType() {
        return _editorType;
    }
}
