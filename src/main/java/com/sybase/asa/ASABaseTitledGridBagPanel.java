/*
 * Grid-bag panel framed by an etched TitledBorder, which replaces the empty border the superclass
 * constructor set. Enabling or disabling the panel recolors the title, using the label and
 * inactive text-field foreground colors that are read from UIManager when the class loads.
 */
package com.sybase.asa;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ASABaseTitledGridBagPanel extends ASABaseGridBagPanel {
    private static final String STR_EMPTY = "";

    private static final EtchedBorder ETCHED_BORDER = new EtchedBorder();

    private static final Color TITLE_ENABLED_COLOR = UIManager
            .getColor("Label.foreground");

    private static final Color TITLE_DISABLED_COLOR = UIManager
            .getColor("TextField.inactiveForeground");

    private String _title;

    private TitledBorder _border;

    public ASABaseTitledGridBagPanel() {
        _title = STR_EMPTY;
        _init();
    }

    public ASABaseTitledGridBagPanel(String title) {
        _title = title;
        _init();
    }

    public ASABaseTitledGridBagPanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        _title = STR_EMPTY;
        _init();
    }

    public ASABaseTitledGridBagPanel(String title, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        _title = title;
        _init();
    }

    private void _init() {
        _border = new TitledBorder(ETCHED_BORDER, _title);
        setBorder(_border);
    }

    public String getTitle() {
        return _title;
    }

    /**
     * Builds a new TitledBorder rather than retitling the old one, so later setEnabled calls
     * recolor the new border.
     */
    public void setTitle(String title) {
        _title = title;
        _border = new TitledBorder(ETCHED_BORDER, _title);
        setBorder(_border);
    }

    /**
     * Only the title color follows the enabled state; the etched lines stay unchanged.
     */
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        _border.setTitleColor(isEnabled ? TITLE_ENABLED_COLOR
                : TITLE_DISABLED_COLOR);
    }
}
