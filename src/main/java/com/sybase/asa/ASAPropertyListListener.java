package com.sybase.asa;

import java.util.EventListener;

/**
 * Told of each edit of a value cell of an ASAPropertyList.
 */
public interface ASAPropertyListListener extends EventListener {
    public void valueChanged(ASAPropertyListEvent event);
    
    public void editingStopped(ASAPropertyListEvent event);
    
    public void editingCanceled(ASAPropertyListEvent event);
}
