package com.sybase.asa;

/**
 * An object that carries an arbitrary payload for its owner.
 */
public interface ASAUserData {
    public Object getUserData();
    
    public void setUserData(Object userData);
}
