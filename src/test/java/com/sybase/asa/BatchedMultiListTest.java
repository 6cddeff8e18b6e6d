/*
 * JUnit tests of ASABatchedMultiList's pending-change bookkeeping and of ASAMultiList's columns,
 * header tool tips, sorting, automatic widths and scroll pane. Each batched call is checked
 * against both the pending sets and the visible rows, since every call edits the rows at once.
 */
package com.sybase.asa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;

import org.junit.Test;

public class BatchedMultiListTest {
    /**
     * Copies the enumeration into a list so it can be compared with List.of; the cast only
     * satisfies generics.
     */
    private static List<Object> list(java.util.Enumeration<?> changes) {
        return Collections.list((java.util.Enumeration<Object>) changes);
    }

    /**
     * Passes only when the call throws IllegalStateException; any other exception propagates and
     * fails the test.
     */
    private static void assertRefused(Runnable call) {
        try {
            call.run();
            fail("IllegalStateException expected");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void pendingChangesFollowAdditionsModificationsAndDeletions() {
        ASABatchedMultiList list = new ASABatchedMultiList(true, new Object[] { "Name", "Size" });
        list.addRow(new Object[] { "kept", "1" });

        // An addition shows its row immediately, so the count goes from 1 to 2.
        list.addBatchedAddition("new", "new-old", new Object[] { "new", "2" });
        assertTrue(list.isBatchedAddition("new"));
        assertEquals(2, list.getRowCount());

        // A modification writes the new cells into row 0 at once.
        list.addBatchedModification("kept", "kept-old", 0, new Vector<Object>(List.of("kept", "3")));
        assertTrue(list.isBatchedModification("kept"));
        assertEquals("3", list.getValueAt(0, 1));

        // Modifying a pending addition keeps it an addition but replaces its stored data with
        // "new-changed". The modifications stay just "kept-old".
        list.addBatchedModification("new", "new-changed", 1, new Object[] { "new", "4" });
        assertTrue(list.isBatchedAddition("new"));
        assertEquals(List.of("new-changed"), list(list.getBatchedAdditions()));
        assertEquals(List.of("kept-old"), list(list.getBatchedModifications()));

        // Deleting a pending addition cancels it outright: nothing is pending for "new", and its
        // row goes.
        list.addBatchedDeletion("new", null, 1);
        assertFalse(list.isBatchedAddition("new") || list.isBatchedDeletion("new"));
        assertEquals(1, list.getRowCount());

        // A deletion of a pending modification keeps the first stored "kept-old", not "ignored".
        list.addBatchedDeletion("kept", "ignored", 0);
        assertTrue(list.isBatchedDeletion("kept"));
        assertEquals(List.of("kept-old"), list(list.getBatchedDeletions()));
        assertEquals(0, list.getRowCount());

        // Re-adding a pending deletion turns it back into a modification and restores the row.
        list.addBatchedAddition("kept", "kept-again", new Object[] { "kept", "5" });
        assertTrue(list.isBatchedModification("kept"));
        assertEquals(1, list.getRowCount());

        list.addBatchedDeletion("gone", "gone-old", 0);
        list.addBatchedAddition("added", "added-old", new Object[] { "added", "6" });
        // With "kept", "gone" and "added" pending, mask 1|4 selects two of them, and mask 7
        // selects none once everything is cleared.
        assertEquals(2, list(list.getBatchedChanges(1 | 4)).size());
        list.clearBatchedChange("gone");
        assertFalse(list.isBatchedDeletion("gone"));
        list.clearBatchedChanges();
        assertTrue(list(list.getBatchedChanges(7)).isEmpty());
    }

    @Test
    public void refusedChangesThrowAndLeaveTheRows() {
        ASABatchedMultiList list = new ASABatchedMultiList(true, new Object[] { "Name" });
        list.addBatchedAddition("a", null, new Object[] { "a" });
        // A second addition of the same key is refused.
        assertRefused(() -> list.addBatchedAddition("a", null, new Object[] { "a" }));
        list.addBatchedModification("b", null, 0, new Object[] { "b" });
        // An addition over a pending modification is not refused and adds no row.
        list.addBatchedAddition("b", null, new Object[] { "b" });
        assertEquals(1, list.getRowCount());
        list.addBatchedDeletion("b", null, 0);
        assertRefused(() -> list.addBatchedDeletion("b", null, 0));
        // Once "b" is a pending deletion, both a second deletion and a modification are refused,
        // and the row count stays 0.
        assertRefused(() -> list.addBatchedModification("b", null, 0, new Object[] { "c" }));
        assertEquals(0, list.getRowCount());

        // A list built with false refuses modifications and leaves the cell as it was.
        ASABatchedMultiList fixed = new ASABatchedMultiList(false, new Object[] { "Name" });
        fixed.addRow(new Object[] { "x" });
        assertRefused(() -> fixed.addBatchedModification("x", null, 0, new Object[] { "y" }));
        assertEquals("x", fixed.getValueAt(0, 0));
        fixed.addBatchedDeletion("x", null, 0);
        // Deleting and then re-adding the same key leaves nothing pending and restores the row.
        fixed.addBatchedAddition("x", null, new Object[] { "x" });
        assertFalse(fixed.isBatchedAddition("x") || fixed.isBatchedModification("x") || fixed.isBatchedDeletion("x"));
        assertEquals(1, fixed.getRowCount());
    }

    @Test
    public void multiListColumnsHeaderAndScrollPane() {
        ASAMultiList list = new ASAMultiList(new ASAMultiListColumnInfo[] {
                new ASAMultiListColumnInfo("Name", 120), new ASAMultiListColumnInfo("Size", 40) });
        assertEquals("Name", list.getColumnName(0));
        assertEquals(120, list.getColumnModel().getColumn(0).getPreferredWidth());
        assertTrue(list.getDefaultRenderer(Object.class) instanceof ASAMultiListTableCellRenderer);

        list.setColumnToolTips(new String[] { "The name", "The size" });
        // Calls the installed header renderer directly for view column 1, with row -1 as a header
        // does.
        JComponent header = (JComponent) list.getTableHeader().getDefaultRenderer()
                .getTableCellRendererComponent(list, "Size", false, false, -1, 1);
        assertEquals("The size", header.getToolTipText());

        list.setSorting(true);
        assertNotNull(list.getRowSorter());
        list.setSorting(false);
        assertNull(list.getRowSorter());

        // Once automatic widths are on, adding a long row widens column 0 past its initial 120.
        list.setAutoColumnWidths(true);
        list.addRow(new Object[] { "a much longer name than the header shows", "1" });
        assertTrue(list.getColumnModel().getColumn(0).getPreferredWidth() > 120);

        assertSame(list.getScrollPane(), list.getScrollPane());
        assertSame(list, list.getScrollPane().getViewport().getView());
    }
}
