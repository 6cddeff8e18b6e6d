/*
 * A JLabel subclass whose six constructors each hand their arguments unchanged to the matching
 * JLabel constructor, adding no state or behavior of its own.
 */
package com.sybase.asa;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The base label of the library's controls.
 */
public class ASALabel extends JLabel {
    // constructors
    public ASALabel() {
        super();
    }
    
    public ASALabel(Icon image) {
        super(image);
    }
    
    /**
     * The alignment is one of the SwingConstants horizontal values that JLabel accepts, and JLabel
     * rejects any other value.
     */
    public ASALabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
    }
    
    public ASALabel(String text) {
        super(text);
    }
    
    public ASALabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }
    
    public ASALabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }
}
