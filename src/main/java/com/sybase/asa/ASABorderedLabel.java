package com.sybase.asa;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.border.BevelBorder;

/**
 * This class can be thought of as a "text box" that can be used in place of a
 * JLabel to display an icon or 1 line of text without the user being able to
 * edit it.
 */
public class ASABorderedLabel extends ASALabel {
    private static final BevelBorder BEVEL_BORDER = new BevelBorder(
            BevelBorder.LOWERED);

    public ASABorderedLabel() {
        super();
        _init();
    }

    /**
     * Creates a bordered label with no text and with an initial icon set to the
     * specified icon.
     */
    public ASABorderedLabel(Icon image) {
        super(image);
        _init();
    }

    public ASABorderedLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
        _init();
    }

    public ASABorderedLabel(String text) {
        super(text);
        _init();
    }

    public ASABorderedLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        _init();
    }

    public ASABorderedLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        _init();
    }

    /**
     * Fixes the preferred height at 24 pixels whatever the font. The preferred width is taken from
     * the content at construction and does not follow later setText calls.
     */
    private void _init() {
        setBorder(BEVEL_BORDER);
        setPreferredSize(new Dimension(getPreferredSize().width, 24));
    }

    /**
     * Keeps the fixed height; a width of 150 gives a preferred size of 150x24.
     */
    public void setPreferredWidth(int width) {
        setPreferredSize(new Dimension(width, getPreferredSize().height));
    }

    /**
     * Sets the icon and text together, so a null or empty text also clears any earlier icon.
     */
    public void setIconAndText(Icon icon, String text) {
        // Only use the icon when the text is not empty
        setIcon(text != null && text.length() != 0 ? icon : null);
        setText(text);
    }
}
