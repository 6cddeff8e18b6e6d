/*
 * Stand-in for the host console's utility library: loads the image resource images/<name>.png
 * beside a class, scaled to size x size. Both methods give null where there is no such image.
 */
package com.sybase.util;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class ImageLoader {
    public static ImageIcon getImageIcon(Class cls, String name, int size) {
        Image image = getImage(cls, name, size);
        return image == null ? null : new ImageIcon(image);
    }

    public static Image getImage(Class cls, String name, int size) {
        URL url = cls.getResource("images/" + name + ".png");
        if (url == null)
            return null;
        try {
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.drawImage(ImageIO.read(url), 0, 0, size, size, null);
            g.dispose();
            return image;
        } catch (IOException e) {
            return null;
        }
    }
}
