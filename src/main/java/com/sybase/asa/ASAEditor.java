/*
 * Editor whose parser follows a flag: SQL by default, Java when the boolean constructor is given
 * false. Each instance also builds its own scroll pane around itself, which getScrollPane returns.
 */
package com.sybase.asa;

import com.sybase.central.editor.JavaParser;
import com.sybase.central.editor.SCEditor;
import com.sybase.central.editor.WsqlParser;

public class ASAEditor extends SCEditor {
    // instance variables
    private ASAScrollPane _scrollPane;
    private boolean _wantSQL = true;
    
    // constructor
    public ASAEditor() {
        _init();
    }

    // constructor
    public ASAEditor(boolean wantSQL) {
        // The flag must be set before _init runs, because _init reads it to choose the parser.
        _wantSQL = wantSQL;
        
        _init();
    }
    
    private void _init() {
        _scrollPane = new ASAScrollPane(this);
        setEditorType(_wantSQL ? new WsqlParser() : new JavaParser());
    }
    
    // public methods
    public ASAScrollPane getScrollPane() {
        return _scrollPane;
    }
}
