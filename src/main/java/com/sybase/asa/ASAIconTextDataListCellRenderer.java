package com.sybase.asa;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * This renderer shows ASAIconTextData entries with their icon as well as their text.
 */
public class ASAIconTextDataListCellRenderer
extends DefaultListCellRenderer {
    // public methods
    public Component getListCellRendererComponent(JList list, Object value, 
    int index, boolean selected, boolean hasFocus) {
        // The superclass sets the text, colours and selection state first. The icon is then
        // replaced only for ASAIconTextData values.
        super.getListCellRendererComponent(list, value, index, selected, 
        hasFocus);
        
        if(value != null) {
            if(value instanceof ASAIconTextData) {
                ASAIconTextData data = (ASAIconTextData)value;
                
                // A DefaultListCellRenderer uses JLabels to render entries,
                // so the icon and text can be changed here.
                
                // We don't need to reset the text because the text will 
                // change automatically when the user object is converted 
                // to a string by toString()
                
                setIcon(data.icon);
            }
        }
        
        // The same label is reused for every cell. Other values keep whatever icon the superclass
        // set.
        return this;
    }
}
