/*
 * Stand-in for the host console's page controller interface: one page of a dialog.
 */
package com.sybase.central;

import javax.swing.JPanel;

public interface SCPageController {
    JPanel getPanel();

    String getTitle();

    boolean isModified();

    /** Called when the page is shown. */
    boolean onSetActive();

    /** Called when the page is to be left; false keeps it shown. */
    boolean onKillActive();

    /** Called for each page when OK is pressed; false keeps the dialog open. */
    boolean onOk();
}
