/*
 * Holds an icon and text pair in public fields. toString returns the text, so components that show
 * values as strings display it, and it returns null when only an icon was set.
 */
package com.sybase.asa;

import javax.swing.Icon;

public class ASAIconTextData {
    // public instance variables
    public Icon icon;
    public String text;
    
    // constructors
    public ASAIconTextData() {
        // do nothing
    }
    
    public ASAIconTextData(Icon icon) {
        this.icon = icon;
    }
    
    public ASAIconTextData(String text) {
        this.text = text;
    }
    
    public ASAIconTextData(Icon icon, String text) {
        this.icon = icon;
        this.text = text;
    }
    
    // public methods
    public String toString() {
        return text;
    }
}
