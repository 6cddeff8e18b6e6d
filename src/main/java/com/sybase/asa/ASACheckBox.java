package com.sybase.asa;

import javax.swing.JCheckBox;

/**
 * The base check box of the library's controls.
 */
public class ASACheckBox extends JCheckBox {
    // constructors
    public ASACheckBox() {
        super();
    }
}
