/*
 * Renders sample data through each renderer directly, using a blank 16x16 icon. The checks cover
 * what the returned label or the renderer's fields show. The icon-text renderers for list, tree
 * and table must all show the same icon and text from one ASAIconTextUserData. The checked
 * renderers expose their checkBox and label fields, which the test reads for state, enablement and
 * colours.
 */
package com.sybase.asa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.SystemColor;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class RenderersTest {
    private final ImageIcon icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    @Test
    public void iconTextCellsShowIconAndText() {
        ASAIconTextUserData data = new ASAIconTextUserData(icon, "Users", Integer.valueOf(7));

        JLabel listCell = (JLabel) new ASAIconTextDataListCellRenderer()
                .getListCellRendererComponent(new JList<Object>(), data, 0, false, false);
        assertSame(icon, listCell.getIcon());
        assertEquals("Users", listCell.getText());

        DefaultMutableTreeNode node = new DefaultMutableTreeNode(data);
        JLabel treeCell = (JLabel) new ASAIconTextDataTreeCellRenderer()
                .getTreeCellRendererComponent(new JTree(node), node, false, false, true, 0, false);
        assertSame(icon, treeCell.getIcon());
        assertEquals("Users", treeCell.getText());

        ASAMultiList list = new ASAMultiList(new Object[] { "Name" });
        list.setDefaultRenderer(Object.class, new ASAIconTextDataTableCellRenderer());
        list.addRow(new Object[] { data });
        // prepareRenderer is the path JTable itself uses when painting. The second row's plain
        // String shows that a non-icon value is rendered without an icon.
        JLabel tableCell = (JLabel) list.prepareRenderer(list.getCellRenderer(0, 0), 0, 0);
        assertSame(icon, tableCell.getIcon());
        assertEquals("Users", tableCell.getText());
        list.addRow(new Object[] { "Plain" });
        assertNull(((JLabel) list.prepareRenderer(list.getCellRenderer(1, 0), 1, 0)).getIcon());
    }

    @Test
    public void checkedCellsShowStateTextIconAndColours() {
        JTable table = new JTable(1, 1);
        ASACheckedDataTableCellRenderer renderer = new ASACheckedDataTableCellRenderer();

        // Unselected and unfocused, this data is expected to show checked with a disabled box and
        // the plain table foreground.
        renderer.getTableCellRendererComponent(table, new ASACheckedData(false, true, "Read"), false, false, 0, 0);
        assertTrue(renderer.checkBox.isSelected());
        assertFalse(renderer.checkBox.isEnabled());
        assertEquals("Read", renderer.label.getText());
        assertEquals(UIManager.getColor("Table.foreground"), renderer.label.getForeground());

        // Selected with focus, the single-text data shows unchecked and enabled, with the focus
        // colours and focus border.
        renderer.getTableCellRendererComponent(table, new ASACheckedData("Write"), true, true, 0, 0);
        assertFalse(renderer.checkBox.isSelected());
        assertTrue(renderer.checkBox.isEnabled());
        assertEquals(SystemColor.control, renderer.label.getBackground());
        assertEquals(UIManager.getColor("Table.focusCellForeground"), renderer.label.getForeground());
        assertEquals(UIManager.getBorder("Table.focusCellHighlightBorder"), renderer.getBorder());

        // Disabling the table disables the box and greys the label, even for data that is checked.
        table.setEnabled(false);
        ASACheckedIconTextDataTableCellRenderer iconRenderer = new ASACheckedIconTextDataTableCellRenderer();
        iconRenderer.getTableCellRendererComponent(table,
                new ASACheckedData(true, new ASAIconTextData(icon, "Execute")), false, false, 0, 0);
        assertSame(icon, iconRenderer.label.getIcon());
        assertEquals("Execute", iconRenderer.label.getText());
        assertFalse(iconRenderer.checkBox.isEnabled());
        assertEquals(UIManager.getColor("TextField.inactiveForeground"), iconRenderer.label.getForeground());
    }
}
