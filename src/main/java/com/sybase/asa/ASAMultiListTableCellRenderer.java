package com.sybase.asa;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * The cell renderer of an ASAMultiList. Each list has its own instance, so a list can change its
 * alignment without touching other lists.
 */
public class ASAMultiListTableCellRenderer extends DefaultTableCellRenderer {
}
