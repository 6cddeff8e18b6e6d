package com.sybase.asa;

import java.util.EventObject;
import java.util.GregorianCalendar;

/**
 * Carries the calendar of the ASACalendar that fired it.
 */
public class ASACalendarChangeEvent extends EventObject {
    private GregorianCalendar _calendar;
    
    public ASACalendarChangeEvent(Object source, GregorianCalendar calendar) {
        super(source);
        _calendar = calendar;
    }
    
    public GregorianCalendar getCalendar() {
        return _calendar;
    }
}
