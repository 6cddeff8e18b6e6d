/*
 * Copies of the GridBagConstraints position, fill and anchor values, plus a set of shared Insets,
 * so an implementing class can write them unqualified.
 */
package com.sybase.asa;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * An interface used for GridBagConstraints.
 */
public interface ASAGOConstants {
    static final int RELATIVE = GridBagConstraints.RELATIVE;
    static final int REMAINDER = GridBagConstraints.REMAINDER;
    
    static final int NONE = GridBagConstraints.NONE;
    static final int BOTH = GridBagConstraints.BOTH;
    static final int HORIZONTAL = GridBagConstraints.HORIZONTAL;
    static final int VERTICAL = GridBagConstraints.VERTICAL;
    
    static final int CENTER = GridBagConstraints.CENTER;
    static final int NORTH = GridBagConstraints.NORTH;
    static final int NORTHEAST = GridBagConstraints.NORTHEAST;
    static final int EAST = GridBagConstraints.EAST;
    static final int SOUTHEAST = GridBagConstraints.SOUTHEAST;
    static final int SOUTH = GridBagConstraints.SOUTH;
    static final int SOUTHWEST = GridBagConstraints.SOUTHWEST;
    static final int WEST = GridBagConstraints.WEST;
    static final int NORTHWEST = GridBagConstraints.NORTHWEST;
    
    // some common Insets values
    static final Insets INSETS = new Insets(5, 5, 5, 5);
    static final Insets INSETS_NONE = new Insets(0, 0, 0, 0);
    static final Insets INSETS_FIRST = new Insets(5, 5, 0, 5);
    static final Insets INSETS_MIDDLE = new Insets(0, 5, 0, 5);
    static final Insets INSETS_LAST = new Insets(0, 5, 5, 5);
    
    /**
     * The INDENT variants raise the left edge from 5 to 26, a 21-pixel indent. INSETS_INDENT_NONE
     * uses 21 because it has no base 5 margin.
     */
    static final Insets INSETS_INDENT = new Insets(5, 26, 5, 5);
    static final Insets INSETS_INDENT_NONE = new Insets(0, 21, 0, 0);
    static final Insets INSETS_INDENT_FIRST = new Insets(5, 26, 0, 5);
    static final Insets INSETS_INDENT_MIDDLE = new Insets(0, 26, 0, 5);
    static final Insets INSETS_INDENT_LAST = new Insets(0, 26, 5, 5);
    
    /**
     * The 30-pixel top leaves a wide gap above the component it is applied to.
     */
    static final Insets INSETS_WIZARD_FINISH = new Insets(30, 5, 5, 5);
}
