package com.sybase.asa;

import java.util.Vector;

/**
 * A list of properties: each row holds a property name and its ASAPropertyData. The list's own
 * ASAPropertyDataTableCellEditor edits the value cells in place; it gives other cells no
 * component, so they stay read-only.
 */
public class ASAPropertyList extends ASAMultiList {
    private Vector _propertyListListeners = new Vector();
    
    // constructors
    public ASAPropertyList(Object[] columnNames) {
        super(columnNames);
        
        setDefaultEditor(Object.class, new ASAPropertyDataTableCellEditor(this));
    }
    
    // public methods
    public void addPropertyListListener(ASAPropertyListListener listener) { _propertyListListeners.add(listener); }
    public void removePropertyListListener(ASAPropertyListListener listener) { _propertyListListeners.remove(listener); }
    
    /**
     * Called by the editor for every change typed or chosen, before editing stops. In each of
     * these a listener may remove itself while it is told.
     */
    public void firePropertyListValueChanged(int row, int column, Object value) {
        ASAPropertyListEvent event = new ASAPropertyListEvent(this, row, column, value);
        
        Vector listeners = (Vector)_propertyListListeners.clone();
        for (int i=0, s=listeners.size(); i<s; i++)
            ((ASAPropertyListListener)listeners.get(i)).valueChanged(event);
    }
    
    public void firePropertyListEditingStopped(int row, int column) {
        ASAPropertyListEvent event = new ASAPropertyListEvent(this, row, column, null);
        
        Vector listeners = (Vector)_propertyListListeners.clone();
        for (int i=0, s=listeners.size(); i<s; i++)
            ((ASAPropertyListListener)listeners.get(i)).editingStopped(event);
    }
    
    public void firePropertyListEditingCanceled(int row, int column) {
        ASAPropertyListEvent event = new ASAPropertyListEvent(this, row, column, null);
        
        Vector listeners = (Vector)_propertyListListeners.clone();
        for (int i=0, s=listeners.size(); i<s; i++)
            ((ASAPropertyListListener)listeners.get(i)).editingCanceled(event);
    }
}
