/*
 * Stand-in for the host console's dialog support interface: what a dialog or page controller may
 * ask of the dialog that shows it. The host is not part of this library; SCDialog implements this.
 */
package com.sybase.central;

import javax.swing.JButton;
import javax.swing.JDialog;

public interface SCDialogSupport {
    /**
     * The standard button with that id: OK 1, CANCEL 2, APPLY 4, BACK 0x10, NEXT 0x20, FINISH
     * 0x01000040.
     */
    JButton getStandardButtonById(int id);

    JDialog getJDialog();
}
