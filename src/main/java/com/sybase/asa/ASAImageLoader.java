/*
 * Gives string names to image resources and loads them by name and size through ImageLoader. Both
 * lookups pass this class as the anchor for finding resources. They return exactly what
 * ImageLoader returns, including null when the name is not found, so callers must handle a missing
 * image.
 */
package com.sybase.asa;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.util.Dbg;
import com.sybase.util.ImageLoader;

import java.awt.Image;

import javax.swing.ImageIcon;

public class ASAImageLoader extends ASAComponentsImageLoader {
    // constants for image names
    public static final String ERROR32 = "error32";
    public static final String INFORM32 = "inform32";
    public static final String QUESTION32 = "question32";
    public static final String WARN32 = "warn32";
    public static final String NEW_SERVICE = "newservice";
    public static final String NEW_USER = "newuser";
    
    // public constants
    public static final String DATABASE16 = "database16";
    public static final String DATABASE32 = "database32";
    public static final String FOLDER_CLOSED16 = "folderc16";
    public static final String FOLDER_OPEN16 = "foldero16";
    public static final String PUBLICATION16 = "pub16";
    public static final String PUBLICATION32 = "pub32";
    public static final String SERVICE16 = "service16";
    public static final String SERVICE32 = "service32";
    public static final String SERVICE_GROUP16 = "servicegroup16";
    public static final String SERVICE_PAUSED16 = "servicepaused16";
    public static final String SERVICE_RUNNING16 = "servicerunning16";
    public static final String SERVICE_STOPPED16 = "servicestopped16";
    public static final String USER16 = "user16";
    public static final String USER32 = "user32";
    
    public static ImageIcon getImageIcon(String name, int size) {
        // The class literal names this class explicitly, so the lookup is anchored here and not at
        // ASAComponentsImageLoader.
        ImageIcon imageIcon = ImageLoader.getImageIcon(ASAImageLoader.class, name, size);
        
        if (false && Dbg.isMessageTypeEnabled("com.sybase.asa.+images")) {
            if (imageIcon == null) {
                Dbg.printlnEx("ImageIcon not found: " + name);
            }
        }
        
        return imageIcon;
    }
    
    public static Image getImage(String name, int size) {
        // This is the same lookup as getImageIcon, but it returns a plain Image for callers that
        // need one and not an Icon.
        Image image = ImageLoader.getImage(ASAImageLoader.class, name, size);

        if (false && Dbg.isMessageTypeEnabled("com.sybase.asa.+images")) {
            if (image == null) {
                Dbg.printlnEx("Image not found: " + name);
            }
        }
        
        return image;
    }
}
