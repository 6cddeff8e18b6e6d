/*
 * Editor frame that keeps one file-chooser directory in a static field shared by every instance.
 * Before an open or save-as, the stored directory is pushed into the frame, and afterwards the
 * frame's current directory is copied back, skipping null.
 */
package com.sybase.asa;

import com.sybase.central.editor.SCEditorFrame;

import java.io.File;

public class ASAEditorFrame extends SCEditorFrame {
    private static File _currentDirectory;
    
    // public methods
    public boolean openFile() {
        _loadCurrentDirectory();
        
        boolean changesMade = super.openFile();
        
        // A false result from openFile leaves the shared directory unchanged.
        if (changesMade) {
            _saveCurrentDirectory();
        }
        
        return changesMade;
    }
    
    public void saveFileAsActionPerformed() {
        _loadCurrentDirectory();
        
        super.saveFileAsActionPerformed();
        
        // The super call returns nothing here, so the directory is stored after every save-as.
        _saveCurrentDirectory();
    }
    
    // private methods
    private void _loadCurrentDirectory() {
        if(_currentDirectory != null) {
            setCurrentDirectory(_currentDirectory);
        }
    }
    
    private void _saveCurrentDirectory() {
        File currentDirectory = getCurrentDirectory();
        
        if(currentDirectory != null) {
            _currentDirectory = currentDirectory;
        }
    }
}
