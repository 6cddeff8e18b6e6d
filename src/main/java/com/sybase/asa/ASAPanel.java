package com.sybase.asa;

import javax.swing.JPanel;

/**
 * The base panel of the library's page panels.
 */
public class ASAPanel extends JPanel {
    // constructors
    public ASAPanel() {
        super();
    }
    
    public ASAPanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }
}
