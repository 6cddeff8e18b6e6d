/*
 * Table renderer that lets its parent class set up the cell first. It then replaces the icon with
 * the one from an ASAIconTextData value, and any other value keeps what the parent set.
 */
package com.sybase.asa;

import java.awt.Component;

import javax.swing.JTable;

public class ASAIconTextDataTableCellRenderer
extends ASAMultiListTableCellRenderer {
    
    // public methods
    public Component getTableCellRendererComponent(JTable table, Object value, 
    boolean isSelected, boolean hasFocus, int row, int column) {
        
        // gain its functionality and state
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, 
        row, column);
        
        if(value != null) {
            if(value instanceof ASAIconTextData) {
                ASAIconTextData data = (ASAIconTextData)value;
                // This runs after the super call so that the icon set here is not overwritten.
                setIcon(data.icon);
            }
        }
        
        return this;
    }
}
