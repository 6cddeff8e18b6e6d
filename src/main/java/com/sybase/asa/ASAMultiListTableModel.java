/*
 * A DefaultTableModel subclass for ASAMultiList whose constructors pass straight to the
 * superclass. Its overloads differ in whether they take column names and a row count, or row data
 * and column names.
 */
package com.sybase.asa;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Holds the rows of an ASAMultiList.
 */
public class ASAMultiListTableModel extends DefaultTableModel {
    // constructors
    public ASAMultiListTableModel() {
        super();
    }
    
    /**
     * DefaultTableModel fills rowCount rows with null cells, and ASAMultiList always passes 0.
     */
    public ASAMultiListTableModel(Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
    }
    
    public ASAMultiListTableModel(Vector columnNames, int rowCount) {
        super(columnNames, rowCount);
    }
    
    /**
     * Rows come before names here. ASAMultiList's Vector constructor takes them the other way
     * round and swaps them when calling this one.
     */
    public ASAMultiListTableModel(Vector rowData, Vector columnNames) {
        super(rowData, columnNames);
    }
    
    public ASAMultiListTableModel(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
    }
}
