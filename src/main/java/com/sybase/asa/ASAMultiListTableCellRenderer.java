package com.sybase.asa;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * The cell renderer of an ASAMultiList. Each list has its own instance, so a list can change its
 * alignment without touching other lists.
 */
public class ASAMultiListTableCellRenderer extends DefaultTableCellRenderer {
    /**
     * Clears the icon of the cell painted before, so only a value that sets one shows an icon.
     */
    protected void setValue(Object value) {
        setIcon(null);
        super.setValue(value);
    }
}
