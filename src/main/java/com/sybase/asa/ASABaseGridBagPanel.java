/*
 * Panel laid out with GridBagLayout inside an empty border of the given insets, defaulting to
 * INSETS from ASAGOConstants. Children are placed through the twelve-argument add, which fills one
 * shared GridBagConstraints and hands it to the layout.
 */
package com.sybase.asa;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.border.EmptyBorder;

public class ASABaseGridBagPanel extends ASAPanel implements ASAGOConstants {
    private Insets _insets;

    private GridBagConstraints _gbc;

    public ASABaseGridBagPanel() {
        _insets = INSETS;
        _gbc = new GridBagConstraints();
        _init();
    }

    public ASABaseGridBagPanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        _insets = INSETS;
        _gbc = new GridBagConstraints();
        _init();
    }

    public ASABaseGridBagPanel(Insets insets) {
        _insets = insets;
        _gbc = new GridBagConstraints();
        _init();
    }

    public ASABaseGridBagPanel(boolean isDoubleBuffered, Insets insets) {
        super(isDoubleBuffered);
        _insets = insets;
        _gbc = new GridBagConstraints();
        _init();
    }

    private void _init() {
        setBorder(new EmptyBorder(_insets));
        setLayout(new GridBagLayout());
    }

    /**
     * Every constraint field is overwritten on each call, so nothing from an earlier add carries
     * over in the shared object. GridBagLayout copies the constraints when the component is added,
     * which lets one instance serve every call.
     */
    public void add(Component c, int x, int y, int w, int h, double wx,
            double wy, int anchor, int fill, Insets insets, int ipadx, int ipady) {
        _gbc.gridx = x;
        _gbc.gridy = y;
        _gbc.gridwidth = w;
        _gbc.gridheight = h;
        _gbc.weightx = wx;
        _gbc.weighty = wy;
        _gbc.anchor = anchor;
        _gbc.fill = fill;
        _gbc.insets = insets;
        _gbc.ipadx = ipadx;
        _gbc.ipady = ipady;
        super.add(c, _gbc);
    }
}
