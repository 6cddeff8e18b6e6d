package com.sybase.asa;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An ASABatchedMultiList is an ASAMultiList which supports the marking of
 * additions, modifications, and deletions to existing UI elements.
 * 
 * Unless otherwise noted, this class is not thread safe.
 */
public class ASABatchedMultiList extends ASAMultiList {
    /**
     * Bit flags, so getBatchedChanges can select several kinds at once. ALL is ADDITION |
     * MODIFICATION | DELETION.
     */
    private static final byte ADDITION = 0x00000001;

    private static final byte MODIFICATION = 0x00000002;

    private static final byte DELETION = 0x00000004;

    private static final byte ALL = 0x00000007;

    /**
     * Maps each changed object to one HashValue, so an object has at most one pending change kind.
     * Hashtable rejects null keys, so change must not be null.
     */
    private Hashtable _changes;

    /**
     * When false, every modification call throws, and re-adding a deleted object only drops the
     * deletion.
     */
    private boolean _allowModifications;

    /**
     * Constructs an ASABatchedMultiList.
     * 
     * @param allowModifications
     *            true if modifications are allowed, false otherwise
     */
    public ASABatchedMultiList(boolean allowModifications) {
        super();
        _changes = new Hashtable();
        _allowModifications = allowModifications;
    }

    public ASABatchedMultiList(boolean allowModifications, Vector columnNames,
            Vector initialRowData) {
        super(columnNames, initialRowData);
        _changes = new Hashtable();
        _allowModifications = allowModifications;
    }

    public ASABatchedMultiList(boolean allowModifications,
            Object[][] initialRowData, Object[] columnNames) {
        super(initialRowData, columnNames);
        _changes = new Hashtable();
        _allowModifications = allowModifications;
    }

    public ASABatchedMultiList(boolean allowModifications, Vector columnNames) {
        super(columnNames);
        _changes = new Hashtable();
        _allowModifications = allowModifications;
    }

    public ASABatchedMultiList(boolean allowModifications,
            Object[] columnNames) {
        super(columnNames);
        _changes = new Hashtable();
        _allowModifications = allowModifications;
    }

    public ASABatchedMultiList(boolean allowModifications,
            ASAMultiListColumnInfo[] columnInfo) {
        super(columnInfo);
        _changes = new Hashtable();
        _allowModifications = allowModifications;
    }

    /**
     * Marks the specified object as added and adds a row to the list with the
     * specified row data. The object is stored in the changes list with the
     * specified oldObj.
     * 
     * If the specified object is already marked as added, an
     * IllegalStateException is thrown.
     * 
     * If the specified object is marked as modified, nothing is done.
     * 
     * If the specified object is marked as deleted and if modifications are
     * allowed, then the object is marked as modified and a row is added to the
     * list. If modifications are not allowed, then the object is simply removed
     * from the changes list (so calls to isBatchedAddition,
     * isBatchedModification, and isBatchedDeletion will return false), and a
     * row is added to the list.
     * 
     * @param change
     *            the object used as a key for the specified row data
     * @param rowData
     *            the row data as a Vector
     */
    public void addBatchedAddition(Object change, Object oldObj, Vector rowData) {
        if (_markForAddition(change, oldObj))
            addRow(rowData);
    }

    /**
     * Marks the specified object as added and adds a row to the list with the
     * specified row data. The object is stored in the changes list with the
     * specified oldObj.
     * 
     * If the specified object is already marked as added, an
     * IllegalStateException is thrown.
     * 
     * If the specified object is marked as modified, nothing is done.
     * 
     * If the specified object is marked as deleted and if modifications are
     * allowed, then the object is marked as modified and a row is added to the
     * list. If modifications are not allowed, then the object is simply removed
     * from the changes list (so calls to isBatchedAddition,
     * isBatchedModification, and isBatchedDeletion will return false), and a
     * row is added to the list.
     * 
     * @param change
     *            the object used as a key for the specified row data
     * @param rowData
     *            the row data as an array
     */
    public void addBatchedAddition(Object change, Object oldObj, Object[] rowData) {
        if (_markForAddition(change, oldObj))
            addRow(rowData);
    }

    /**
     * Marks the specified object as modified and sets the specified row to the
     * specified row data. The object is stored in the changes list with the
     * (previous/old) specified oldObj.
     * 
     * If the specified object is marked as added or modified, then the stored
     * object is replaced and the specified row data is set.
     * 
     * @param change
     *            the object used as a key for the specified row data
     * @param rowData
     *            the row data as a Vector
     * @throws IllegalStateException
     *             if modifications are disabled or the object is marked as
     *             deleted
     */
    public void addBatchedModification(Object change, Object oldObj, int row,
            Vector rowData) {
        // Marking throws before setRow if modifications are disabled or the object is deleted, so
        // the row is left untouched in those cases.
        if (_markForModification(change, oldObj))
            setRow(row, rowData);
    }

    /**
     * Marks the specified object as modified and sets the specified row to the
     * specified row data. The object is stored in the changes list with the
     * (previous/old) specified oldObj.
     * 
     * If the specified object is marked as added or modified, then the stored
     * object is replaced and the specified row data is set.
     * 
     * @param change
     *            the object used as a key for the specified row data
     * @param rowData
     *            the row data as an array
     * @throws IllegalStateException
     *             if modifications are disabled or the object is marked as
     *             deleted
     */
    public void addBatchedModification(Object change, Object oldObj, int row,
            Object[] rowData) {
        if (_markForModification(change, oldObj))
            setRow(row, rowData);
    }

    /**
     * Marks the specified object as deleted and removes the specified row from
     * the list.
     * 
     * If the specified object is already marked as deleted, an
     * IllegalStateException is thrown.
     * 
     * If the specified object is marked as modified, then the object is marked
     * as deleted and the row is removed from the list.
     * 
     * If the specified object is marked as added, then the object is simply
     * removed from the changes list (so calls to isBatchedAddition,
     * isBatchedModification, and isBatchedDeletion will return false), and the
     * row is removed from the list (as though the row was never added).
     * 
     * @param change
     *            the object used as a key for the specified row data
     * @param oldObj
     *            the previous object to store with the deleted object
     * @param row
     *            the row to remove
     */
    public void addBatchedDeletion(Object change, Object oldObj, int row) {
        // An object added in this batch is forgotten rather than marked, but its row is still
        // removed.
        if (_markForDeletion(change, oldObj))
            removeRow(row);
    }

    /**
     * An object with no pending change returns false from all three checks.
     */
    public boolean isBatchedAddition(Object change) {
        HashValue objValue = (HashValue) _changes.get(change);
        return (objValue != null && objValue._type == ADDITION);
    }

    public boolean isBatchedModification(Object change) {
        HashValue objValue = (HashValue) _changes.get(change);
        return (objValue != null && objValue._type == MODIFICATION);
    }

    public boolean isBatchedDeletion(Object change) {
        HashValue objValue = (HashValue) _changes.get(change);
        return (objValue != null && objValue._type == DELETION);
    }

    public Enumeration getBatchedAdditions() {
        return getBatchedChanges(ADDITION);
    }

    public Enumeration getBatchedModifications() {
        return getBatchedChanges(MODIFICATION);
    }

    public Enumeration getBatchedDeletions() {
        return getBatchedChanges(DELETION);
    }

    /**
     * types is a bit mask; ADDITION | DELETION (5) returns both kinds. The result holds the stored
     * oldObj values, not the change keys, in unspecified Hashtable order. It enumerates a separate
     * Vector, so later marking does not affect it.
     */
    public Enumeration getBatchedChanges(int types) {
        Vector changes = new Vector();
        Enumeration elements = _changes.elements();
        while (elements.hasMoreElements()) {
            HashValue value = (HashValue) elements
                    .nextElement();
            if ((value._type & types) != 0)
                changes.add(value._value);
        }
        return changes.elements();
    }

    /**
     * Drops any pending change for the object without touching the list rows.
     */
    public void clearBatchedChange(Object change) {
        _changes.remove(change);
    }

    public void clearBatchedChanges() {
        _changes.clear();
    }

    /**
     * Returns whether the caller should add the row. No entry becomes ADDITION. ADDITION throws.
     * MODIFICATION returns false and stays as it is. DELETION becomes MODIFICATION with the new
     * oldObj when modifications are allowed; otherwise the entry is dropped, since delete then add
     * cancels out.
     */
    private boolean _markForAddition(Object change, Object oldObj) {
        boolean added;
        HashValue value = (HashValue) _changes.get(change);
        if (value == null) {
            _changes.put(change, new HashValue(ADDITION, oldObj));
            added = true;
        } else if (value._type == ADDITION) {
            throw new IllegalStateException();
        } else if (value._type == MODIFICATION) {
            added = false;
        } else if (value._type == DELETION) {
            if (_allowModifications) {
                // Reuses the entry and replaces the value stored at deletion with the new oldObj.
                value._type = MODIFICATION;
                value._value = oldObj;
                _changes.put(change, value);
                added = true;
            } else {
                _changes.remove(change);
                added = true;
            }
        } else {
            throw new IllegalStateException();
        }
        return added;
    }

    /**
     * The modifications check comes first, so with modifications disabled every call throws, even
     * for pending additions. A pending addition stays ADDITION and only its stored value changes,
     * so the object is still reported as added.
     */
    private boolean _markForModification(Object change, Object oldObj) {
        boolean modified;

        HashValue value = (HashValue) _changes.get(change);
        if (!_allowModifications) {
            throw new IllegalStateException();
        } else if (value == null) {
            _changes.put(change, new HashValue(MODIFICATION, oldObj));
            modified = true;
        } else if (value._type == ADDITION) {
            value._value = oldObj;
            _changes.put(change, value);
            modified = true;
        } else if (value._type == MODIFICATION) {
            value._value = oldObj;
            _changes.put(change, value);
            modified = true;
        } else if (value._type == DELETION) {
            throw new IllegalStateException();
        } else {
            throw new IllegalArgumentException();
        }
        return modified;
    }

    /**
     * Returns whether the caller should remove the row, which is true in every case that does not
     * throw. A pending addition is dropped as though never added. A pending modification becomes
     * DELETION.
     */
    private boolean _markForDeletion(Object change, Object oldObj) {
        boolean deleted;
        HashValue value = (HashValue) _changes.get(change);
        if (value == null) {
            _changes.put(change, new HashValue(DELETION, oldObj));
            deleted = true;
        } else if (value._type == ADDITION) {
            _changes.remove(change);
            deleted = true;
        } else if (value._type == MODIFICATION) {
            // The entry keeps the oldObj recorded by the modification. The oldObj passed to this
            // call is discarded.
            value._type = DELETION;
            _changes.put(change, value);
            deleted = true;
        } else if (value._type == DELETION) {
            throw new IllegalStateException();
        } else {
            throw new IllegalArgumentException();
        }
        return deleted;
    }

    private void _dumpBatchedChanges() {
    }

    /**
     * _type is ADDITION, MODIFICATION or DELETION. _value is the oldObj supplied when the change
     * was marked.
     */
    private static class HashValue {
        byte _type;

        Object _value;

        HashValue(byte type, Object value) {
            _type = type;
            _value = value;
        }
    }
}
