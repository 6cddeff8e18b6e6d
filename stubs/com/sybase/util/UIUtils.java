/*
 * Stand-in for the host console's utility library: user interface helpers.
 */
package com.sybase.util;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public class UIUtils {
    /** The screen's usable bounds, without task bars and the like. */
    public static Rectangle getWorkArea() {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    }
}
