/*
 * Tests cell editing in ASAPropertyList. Column 1 of each row holds an ASAPropertyData, and its
 * first constructor argument selects the editor, as the casts on getEditorComponent show.
 * propertyList registers a listener that turns each event into a string in heard. The tests can
 * then check which changes, stops and cancels were fired. Every edit runs inside onEdt; the Escape
 * test also puts the list in a showing frame so the key event is handled.
 */
package com.sybase.asa;

import static com.sybase.asa.SwingTestSupport.onEdt;
import static com.sybase.asa.SwingTestSupport.press;
import static com.sybase.asa.SwingTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

public class PropertyListTest {
    /**
     * Entries read "changed row value", "stopped row,column" or "canceled row,column"; JUnit gives
     * each test a fresh list.
     */
    private final List<String> heard = new ArrayList<>();

    private ASAPropertyList propertyList(ASAPropertyData... values) {
        // Column 0 gets "Property i" as the row's name, and column 1 gets the matching data
        // object.
        ASAPropertyList list = new ASAPropertyList(new Object[] { "Property", "Value" });
        for (int i = 0; i < values.length; i++)
            list.addRow(new Object[] { "Property " + i, values[i] });
        list.addPropertyListListener(new ASAPropertyListListener() {
            public void valueChanged(ASAPropertyListEvent event) {
                heard.add("changed " + event.getRow() + " " + event.getValue());
            }

            public void editingStopped(ASAPropertyListEvent event) {
                heard.add("stopped " + event.getRow() + "," + event.getColumn());
            }

            public void editingCanceled(ASAPropertyListEvent event) {
                heard.add("canceled " + event.getRow() + "," + event.getColumn());
            }
        });
        return list;
    }

    @Test
    public void editedValuesLandInTheirPropertyData() throws Exception {
        onEdt(() -> {
            ASAPropertyData text = new ASAPropertyData(2, "old");
            ASAPropertyData number = new ASAPropertyData(3, "1");
            ASAPropertyData check = new ASAPropertyData(1, Boolean.FALSE);
            ASAPropertyData combo = new ASAPropertyData(4, "b", new Object[] { "a", "b", "c" });
            ASAPropertyData editableCombo = new ASAPropertyData(5, "x", new Object[] { "x", "y" });
            ASAPropertyList list = propertyList(text, number, check, combo, editableCombo);

            // The name column refuses editing; only the value column opens an editor.
            assertFalse(list.editCellAt(0, 0));
            assertTrue(list.editCellAt(0, 1));
            ((JTextField) list.getEditorComponent()).setText("new");
            list.getCellEditor().stopCellEditing();

            // The number row keeps only digits, so "4a2" is stored as "42". The listener never
            // reports the raw text.
            list.editCellAt(1, 1);
            ((JTextField) list.getEditorComponent()).setText("4a2");
            list.getCellEditor().stopCellEditing();

            // Clicking flips FALSE to TRUE, heard as "changed 2 true".
            list.editCellAt(2, 1);
            ((JCheckBox) list.getEditorComponent()).doClick();
            list.getCellEditor().stopCellEditing();

            list.editCellAt(3, 1);
            ((JComboBox) list.getEditorComponent()).setSelectedItem("c");
            list.getCellEditor().stopCellEditing();

            // For the editable combo, text typed into its editor field becomes the value, even
            // though it is not one of the listed items.
            list.editCellAt(4, 1);
            JComboBox editable = (JComboBox) list.getEditorComponent();
            ((JTextField) editable.getEditor().getEditorComponent()).setText("typed");
            list.getCellEditor().stopCellEditing();

            assertEquals("new", text.value);
            assertEquals("42", number.value);
            assertEquals(Boolean.TRUE, check.value);
            assertEquals("c", combo.value);
            assertEquals("typed", editableCombo.value);
            assertFalse(list.isEditing());
            // containsAll checks presence only, not order, and not whether other events also
            // fired.
            assertTrue(heard.containsAll(List.of("changed 0 new", "stopped 0,1", "changed 1 42", "changed 2 true",
                    "changed 3 c", "stopped 3,1", "changed 4 typed", "stopped 4,1")));
            assertFalse(heard.contains("changed 1 4a2"));
        });
    }

    @Test
    public void escapeCancelsAndKeepsTheValue() throws Exception {
        onEdt(() -> {
            ASAPropertyData text = new ASAPropertyData(2, "old");
            ASAPropertyList list = propertyList(text);
            JFrame frame = show(list);

            list.editCellAt(0, 1);
            JTextField field = (JTextField) list.getEditorComponent();
            field.setText("new");
            // A KEY_PRESSED Escape is dispatched straight to the field; editing is expected to
            // cancel.
            press(field, KeyEvent.VK_ESCAPE, 0);

            assertEquals("old", text.value);
            assertFalse(list.isEditing());
            // setText first clears the document and then inserts, so listeners hear "" and then
            // "new" as the text changes, although Escape keeps "old" as the stored value.
            assertEquals(List.of("changed 0 ", "changed 0 new", "canceled 0,1"), heard);
            frame.dispose();
        });
    }
}
