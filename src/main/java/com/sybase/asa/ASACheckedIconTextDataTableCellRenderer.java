/*
 * Adds an icon to the checked-cell drawing: after the base renderer sets check box, text and
 * colours, the label also gets the icon of the `ASAIconTextData` held in the value.
 */
package com.sybase.asa;

import java.awt.Component;

import javax.swing.JTable;

public class ASACheckedIconTextDataTableCellRenderer extends ASACheckedDataTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column
    ) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        if (value != null && value instanceof ASACheckedData) {
            // the checked data object holds an ASAIconTextData object; show its icon
            ASAIconTextData iconTextData = (ASAIconTextData)((ASACheckedData)value).object;

            label.setIcon(iconTextData.icon);
        }

        return this;
    }

}
