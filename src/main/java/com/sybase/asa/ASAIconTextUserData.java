/*
 * Icon-and-text entry that also carries an arbitrary object, reachable through the ASAUserData
 * getter and setter, so an entry shown by its text can keep an attached object.
 */
package com.sybase.asa;

import javax.swing.Icon;

public class ASAIconTextUserData extends ASAIconTextData
implements ASAUserData {
        // public instance variables
    public Object userData;
    
    // constructors
    public ASAIconTextUserData() {
        // do nothing
    }
    
    public ASAIconTextUserData(Icon icon) {
        super(icon);
    }
    
    public ASAIconTextUserData(String text) {
        super(text);
    }
    
    public ASAIconTextUserData(Icon icon, String text) {
        super(icon, text);
    }
    
    /**
     * Only this constructor sets userData. The others leave it null until setUserData is called.
     */
    public ASAIconTextUserData(Icon icon, String text, Object userData) {
        super(icon, text);
        
        this.userData = userData;
    }
    
    // public methods
    public Object getUserData() {
        return userData;
    }
    
    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
