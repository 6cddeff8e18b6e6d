/*
 * Renders each header cell of a multi-column list by first asking the header renderer that was in
 * place when this object was built. It then adjusts the returned component: it sets the stored
 * alignment on a label and sets a tool tip taken from the list's _columnToolTips. The tool tip
 * array is indexed by model column, so tips stay with their columns when the user reorders them.
 */
package com.sybase.asa;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a header cell with the table header's own renderer, then aligns it and gives it the
 * column's tool tip from ASAMultiList.setColumnToolTips.
 */
public class ASAMultiListTableHeaderRenderer implements TableCellRenderer {
    private TableCellRenderer _renderer;
    private int _horizontalAlignment;
    
    // constructors
    public ASAMultiListTableHeaderRenderer(JTable table, int horizontalAlignment) {
        // ASAMultiList evaluates this constructor before it installs the result as the new
        // default, so this captures the previous default. Building it after the swap would make it
        // delegate to itself and recurse.
        _renderer = table.getTableHeader().getDefaultRenderer();
        _horizontalAlignment = horizontalAlignment;
    }
    
    // public methods
    public Component getTableCellRendererComponent(JTable table, Object value, 
    boolean isSelected, boolean hasFocus, int row, int column) {
        Component component = _renderer.getTableCellRendererComponent(table, value, isSelected, 
        hasFocus, row, column);
        
        // A delegate that returns something other than a label keeps its own alignment.
        if (component instanceof JLabel)
            ((JLabel)component).setHorizontalAlignment(_horizontalAlignment);
        
        if (component instanceof JComponent && table instanceof ASAMultiList) {
            String[] toolTips = ((ASAMultiList)table)._columnToolTips;
            // Example: if model column 0 has been dragged to view position 1, column is 1 and
            // modelColumn is 0, so the tip is toolTips[0]. A null array or a short one sets a null
            // tip instead of skipping the call. This stops the previous column's tip from staying
            // when the delegate reuses its component.
            int modelColumn = table.convertColumnIndexToModel(column);
            
            ((JComponent)component).setToolTipText(toolTips != null && modelColumn < toolTips.length ? 
            toolTips[modelColumn] : null);
        }
        
        return component;
    }
}
