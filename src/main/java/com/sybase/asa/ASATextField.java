package com.sybase.asa;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JTextField;

/**
 * The base text field of the library's controls.
 */
public class ASATextField extends JTextField {
    // constructors
    public ASATextField() {
        super();
    }
    
    public ASATextField(String text) {
        super(text);
    }
    
    public ASATextField(int columns) {
        super(columns);
    }
    
    public ASATextField(String text, int columns) {
        super(text, columns);
    }
    
    // public methods
    /**
     * Keeps the preferred height. With addInsets the field's left and right insets are added to
     * the given width, so a bare text width can be passed.
     */
    public void setPreferredWidth(int width, boolean addInsets) {
        if (addInsets) {
            Insets insets = getInsets();
            width += insets.left + insets.right;
        }
        
        setPreferredSize(new Dimension(width, getPreferredSize().height));
    }
}
