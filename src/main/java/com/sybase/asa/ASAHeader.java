/*
 * Header that forwards its arguments to SCHeader3 in a different order and passes the description
 * twice.
 */
package com.sybase.asa;

import com.sybase.central.SCHeader3;

public class ASAHeader extends SCHeader3 {
    public ASAHeader(String headerLabel, String headerDescription, 
    int headerAlignment, int headerIconDisplay) {
        super(
        headerLabel,
        headerAlignment,
        headerIconDisplay,
        headerDescription,
        2,
        false,
        headerDescription);
    }
    
    public ASAHeader(String headerLabel, String headerDescription, 
    int headerAlignment, int headerIconDisplay, boolean hasBorder) {
        // The integer argument is 4 when hasBorder is true and 2 otherwise. The first constructor
        // always passes 2 and no border.
        super(
        headerLabel,
        headerAlignment,
        headerIconDisplay,
        headerDescription,
        hasBorder ? 4 : 2,
        hasBorder,
        headerDescription);
    }
}
