package com.sybase.asa;

import javax.swing.JComboBox;

/**
 * The base combo box of the library's controls.
 */
public class ASAComboBox extends JComboBox {
    // constructors
    public ASAComboBox() {
        super();
    }
}
