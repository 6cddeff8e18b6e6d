package com.sybase.asa;

/**
 * The value cell of an ASAPropertyList row. type is 0 none, 1 check box (value a Boolean), 2 text,
 * 3 integer text, 4 combo box or 5 editable combo box; the combo box types choose from options.
 */
public class ASAPropertyData {
    // public instance variables
    public int type;
    public Object value;
    public Object[] options;
    
    // constructors
    public ASAPropertyData(int type, Object value) {
        this.type = type;
        this.value = value;
    }
    
    public ASAPropertyData(int type, Object value, Object[] options) {
        this.type = type;
        this.value = value;
        this.options = options;
    }
    
    // public methods
    /**
     * The value's text, which the list shows and the text editors start from. A null value gives
     * "".
     */
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
