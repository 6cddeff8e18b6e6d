package com.sybase.asa;

import java.util.EventListener;

/**
 * Told each time the value of an ASASpinBox changes.
 */
public interface ASASpinBoxChangeListener extends EventListener {
    public void valueChanged(ASASpinBoxChangeEvent event);
}
