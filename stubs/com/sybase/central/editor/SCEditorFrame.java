/*
 * Stand-in for the host console's editor frame: a frame holding an editor, with open and save-as
 * through a file chooser. The chooser's directory is the frame's current directory.
 */
package com.sybase.central.editor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class SCEditorFrame extends JFrame {
    private final SCEditor _editor = new SCEditor();
    private final JFileChooser _fileChooser = new JFileChooser();

    public SCEditorFrame() {
        getContentPane().add(new JScrollPane(_editor));
    }

    /**
     * Loads the chosen file into the editor. False when the choice is cancelled or the file can't
     * be read.
     */
    public boolean openFile() {
        if (_fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            return false;
        try {
            _editor.setText(Files.readString(_fileChooser.getSelectedFile().toPath()));
            return true;
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
            return false;
        }
    }

    /** Writes the editor's text to the chosen file. */
    public void saveFileAsActionPerformed() {
        if (_fileChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        try {
            Files.writeString(_fileChooser.getSelectedFile().toPath(), _editor.getText());
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    public void setCurrentDirectory(File directory) {
        _fileChooser.setCurrentDirectory(directory);
    }

    public File getCurrentDirectory() {
        return _fileChooser.getCurrentDirectory();
    }
}
