package com.sybase.asa;

import java.util.EventObject;

/**
 * Carries the new value of the spin box that fired it.
 */
public class ASASpinBoxChangeEvent extends EventObject {
    private int _newValue;
    
    public ASASpinBoxChangeEvent(Object source, int newValue) {
        super(source);
        _newValue = newValue;
    }
    
    public int getNewValue() {
        return _newValue;
    }
}
