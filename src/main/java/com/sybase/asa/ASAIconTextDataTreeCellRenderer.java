/*
 * Tree renderer that keeps the default look. For a DefaultMutableTreeNode whose user object is an
 * ASAIconTextData, it swaps in that object's icon, while the label text still comes from the
 * default renderer through the user object's toString.
 */
package com.sybase.asa;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ASAIconTextDataTreeCellRenderer extends DefaultTreeCellRenderer {

    // public methods
    public Component getTreeCellRendererComponent(JTree tree, Object value, 
    boolean selected, boolean expanded, boolean leaf, int row, 
    boolean hasFocus) {
        
        // This must come first because it sets the default open, closed or leaf icon, which the
        // later setIcon replaces.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, 
        leaf, row, hasFocus);
        
        if(value != null) {
            if(value instanceof DefaultMutableTreeNode) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
                
                Object userObject = node.getUserObject();
                
                if(userObject != null) {
                    if(userObject instanceof ASAIconTextData) {
                        ASAIconTextData data = (ASAIconTextData)userObject;
                        // A null icon in the data leaves the node with no icon rather than the
                        // default one.
                        setIcon(data.icon);
                    }
                }
            }
        }
        
        return this;
    }
}
