package com.sybase.asa;

/**
 * The header name and width of one column of an ASAMultiList.
 */
public class ASAMultiListColumnInfo {
    // public instance variables
    public String name;
    public int width;
    
    // constructors
    public ASAMultiListColumnInfo(String name, int width) {
        this.name = name;
        this.width = width;
    }
    
    // public methods
    /**
     * The column header shows this text.
     */
    public String toString() {
        return name;
    }
}
