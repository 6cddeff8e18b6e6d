package com.sybase.asa;

import java.util.EventListener;

/**
 * Told each time the date of an ASACalendar changes.
 */
public interface ASACalendarChangeListener extends EventListener {
    public void valueChanged(ASACalendarChangeEvent event);
}
