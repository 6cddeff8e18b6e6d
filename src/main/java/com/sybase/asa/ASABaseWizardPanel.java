/*
 * Wizard page panel that puts an image label in the top-left cell of its grid-bag layout, leaving
 * the other cells for the page's own components.
 */
package com.sybase.asa;

import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;

public class ASABaseWizardPanel extends ASABaseGridBagPanel {
    private ASALabel _imageLabel;

    private Image _image;

    public ASABaseWizardPanel() {
        _imageLabel = new ASALabel();
        _init();
    }

    public ASABaseWizardPanel(Image image) {
        _image = image;
        _imageLabel = new ASALabel();
        _init();
    }

    public ASABaseWizardPanel(Image image, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        _image = image;
        _imageLabel = new ASALabel();
        _init();
    }

    public ASABaseWizardPanel(Image image, Insets insets) {
        super(insets);
        _image = image;
        _imageLabel = new ASALabel();
        _init();
    }

    public ASABaseWizardPanel(Image image, boolean isDoubleBuffered,
            Insets insets) {
        super(isDoubleBuffered, insets);
        _image = image;
        _imageLabel = new ASALabel();
        _init();
    }

    /**
     * Constructors store _image before calling this so that setImage shows it. The label sits at
     * column 0, row 0, with height 0 (GridBagConstraints.REMAINDER) so it spans the remaining
     * rows. It has zero weight, is anchored north and is not filled.
     */
    private void _init() {
        setImage(_image);
        add(_imageLabel, 0, 0, 1, 0, 0.0, 0.0, GridBagConstraints.NORTH,
                GridBagConstraints.NONE, INSETS, 0, 0);
    }

    public Image getImage() {
        return _image;
    }

    /**
     * A null image is stored, but the label keeps its previous icon.
     */
    public void setImage(Image image) {
        _image = image;
        if (image != null)
            _imageLabel.setIcon(new ImageIcon(image));
    }
}
