/*
 * Stand-in for the host console's dialog header: a panel that shows a label above a description.
 * Of the two unnamed arguments, the int is the empty space in pixels around the two lines and the
 * last String is the header's tool tip. This plain header shows no icon, so iconDisplay is not
 * used.
 */
package com.sybase.central;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class SCHeader3 extends JPanel {
    public SCHeader3(String label, int alignment, int iconDisplay, String description,
            int padding, boolean hasBorder, String toolTip) {
        super(new GridLayout(2, 1));
        add(new JLabel(label, alignment));
        add(new JLabel(description, alignment));

        Border space = BorderFactory.createEmptyBorder(padding, padding, padding, padding);
        setBorder(hasBorder ? BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), space) : space);
        setToolTipText(toolTip);
    }
}
