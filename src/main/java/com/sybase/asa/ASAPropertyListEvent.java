package com.sybase.asa;

import java.util.EventObject;

/**
 * Carries the edited cell and, for a change, the value being typed or chosen.
 */
public class ASAPropertyListEvent extends EventObject {
    private int _row;
    private int _column;
    private Object _value;
    
    public ASAPropertyListEvent(Object source, int row, int column, Object value) {
        super(source);
        _row = row;
        _column = column;
        _value = value;
    }
    
    public int getRow() {
        return _row;
    }
    
    public int getColumn() {
        return _column;
    }
    
    public Object getValue() {
        return _value;
    }
}
