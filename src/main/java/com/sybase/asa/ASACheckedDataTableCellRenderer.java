/*
 * Draws a table cell as a check box next to a text label, using an `ASACheckedData` value. One
 * panel is reused for every cell, and its colours follow the table's selection, focus and enabled
 * state. The colours are read from `UIManager` once, when the class loads.
 */
package com.sybase.asa;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.accessibility.AccessibleContext;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class ASACheckedDataTableCellRenderer extends JPanel implements TableCellRenderer {

    private static final  Color FOREGROUND_COLOR = UIManager.getColor("Table.foreground");
    private static final  Color BACKGROUND_COLOR = UIManager.getColor("Table.background");
    private static final  Color SELECTION_FOREGROUND_COLOR = UIManager.getColor("Table.selectionForeground");
    private static final  Color SELECTION_BACKGROUND_COLOR = UIManager.getColor("Table.selectionBackground");
    private static final  Color FOCUS_CELL_FOREGROUND_COLOR = UIManager.getColor("Table.focusCellForeground");
    private static final  Color INACTIVE_FOREGROUND_COLOR   = UIManager.getColor("TextField.inactiveForeground");
    private static final  Border FOCUS_BORDER = UIManager.getBorder("Table.focusCellHighlightBorder");
    private static final  Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

    protected JCheckBox checkBox;
    protected JLabel    label;

    public ASACheckedDataTableCellRenderer() {
        super();

        checkBox = new JCheckBox();
        label = new JLabel();

        setForeground(FOREGROUND_COLOR);
        setBackground(BACKGROUND_COLOR);
        setOpaque(true);

        setLayout(new BorderLayout());

        checkBox.setForeground(FOREGROUND_COLOR);
        checkBox.setBackground(BACKGROUND_COLOR);
        checkBox.setOpaque(true);

        add(checkBox, BorderLayout.WEST);

        label.setOpaque(true);

        add(label, BorderLayout.CENTER);
    }
    
    /**
     * Returns the label's context, so accessibility queries see the cell text rather than the
     * panel.
     */
    @Override
    public AccessibleContext getAccessibleContext() {
        return label.getAccessibleContext();
    }
    
    @Override
    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column
    ) {
        boolean isEnabled = table.isEnabled();

        // Values that are not `ASACheckedData` leave the check box and text as the previous
        // rendered cell set them. The check box is enabled only when both the table and the data
        // item are.
        if (value != null && value instanceof ASACheckedData) {
            ASACheckedData checkedData = (ASACheckedData)value;

            checkBox.setEnabled(isEnabled && checkedData.isEnabled);
            checkBox.setSelected(checkedData.isChecked);
            label.setText(checkedData.toString());
        }

        // A selected cell keeps a visible background even when the table lacks focus, using the
        // system control colour instead of the selection colour.
        if (isSelected)
            if(table.isFocusOwner())
                label.setBackground(ASACheckedDataTableCellRenderer.SELECTION_BACKGROUND_COLOR);
            else
                label.setBackground(SystemColor.control);
        else
            label.setBackground(ASACheckedDataTableCellRenderer.BACKGROUND_COLOR);

        // Colour priority: a disabled table wins, then selection in the focused table, then focus,
        // then the default.
        if (!isEnabled)
            label.setForeground(ASACheckedDataTableCellRenderer.INACTIVE_FOREGROUND_COLOR);
        else if (isSelected && table.isFocusOwner())
            label.setForeground(ASACheckedDataTableCellRenderer.SELECTION_FOREGROUND_COLOR);
        else if (hasFocus)
            label.setForeground(ASACheckedDataTableCellRenderer.FOCUS_CELL_FOREGROUND_COLOR);
        else
            label.setForeground(ASACheckedDataTableCellRenderer.FOREGROUND_COLOR);

        // The empty 1-pixel border keeps unfocused cells the same size as the focused one.
        setBorder(hasFocus ? FOCUS_BORDER : NO_FOCUS_BORDER);

        return this;
    }

}
