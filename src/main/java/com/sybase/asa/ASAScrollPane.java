package com.sybase.asa;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * The scroll pane that shows an editor or a multi-column list.
 */
public class ASAScrollPane extends JScrollPane {
    // constructors
    public ASAScrollPane(Component view) {
        super(view);
    }
}
