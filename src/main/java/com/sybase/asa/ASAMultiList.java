package com.sybase.asa;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A multi-column list whose rows live in an ASAMultiListTableModel. Sorting and automatic column
 * widths both start off.
 */
public class ASAMultiList extends JTable {
    /**
     * Read by ASAMultiListTableHeaderRenderer, indexed by model column.
     */
    String[] _columnToolTips;
    
    private boolean _autoColumnWidths;
    
    private ASAScrollPane _scrollPane;
    
    // constructors
    public ASAMultiList() {
        this(new ASAMultiListTableModel());
    }
    
    public ASAMultiList(Vector columnNames, Vector rowData) {
        this(new ASAMultiListTableModel(rowData, columnNames));
    }
    
    public ASAMultiList(Object[][] rowData, Object[] columnNames) {
        this(new ASAMultiListTableModel(rowData, columnNames));
    }
    
    public ASAMultiList(Vector columnNames) {
        this(new ASAMultiListTableModel(columnNames, 0));
    }
    
    public ASAMultiList(Object[] columnNames) {
        this(new ASAMultiListTableModel(columnNames, 0));
    }
    
    /**
     * Each column info is the column's identifier, so its name is the header text.
     */
    public ASAMultiList(ASAMultiListColumnInfo[] columnInfo) {
        this(new ASAMultiListTableModel(columnInfo, 0));
        
        for (int i = 0; i < columnInfo.length; i++)
            setColumnWidth(i, columnInfo[i].width);
    }
    
    private ASAMultiList(ASAMultiListTableModel model) {
        super(model);
        
        setDefaultRenderer(Object.class, new ASAMultiListTableCellRenderer());
        getTableHeader().setDefaultRenderer(new ASAMultiListTableHeaderRenderer(this, SwingConstants.LEADING));
    }
    
    // public methods
    public void addRow(Vector rowData) {
        _getModel().addRow(rowData);
    }
    
    public void addRow(Object[] rowData) {
        _getModel().addRow(rowData);
    }
    
    /**
     * Replaces every cell of the row.
     */
    public void setRow(int row, Vector rowData) {
        setRow(row, rowData.toArray());
    }
    
    public void setRow(int row, Object[] rowData) {
        for (int i = 0; i < rowData.length; i++)
            _getModel().setValueAt(rowData[i], row, i);
    }
    
    public void removeRow(int row) {
        _getModel().removeRow(row);
    }
    
    public void setColumnWidth(int column, int width) {
        getColumnModel().getColumn(column).setPreferredWidth(width);
    }
    
    public void setColumnToolTips(String[] toolTips) {
        _columnToolTips = toolTips;
    }
    
    /**
     * Sorting uses the table's own row sorter, which sorts on a header click.
     */
    public void setSorting(boolean sorting) {
        setAutoCreateRowSorter(sorting);
        if (!sorting)
            setRowSorter(null);
    }
    
    /**
     * While on, every change to the rows sizes each column to its widest header or cell.
     */
    public void setAutoColumnWidths(boolean autoColumnWidths) {
        _autoColumnWidths = autoColumnWidths;
        if (autoColumnWidths)
            _sizeColumns();
    }
    
    public void tableChanged(TableModelEvent event) {
        super.tableChanged(event);
        if (_autoColumnWidths)
            _sizeColumns();
    }
    
    /**
     * The one scroll pane that shows this list, made on the first call.
     */
    public ASAScrollPane getScrollPane() {
        if (_scrollPane == null)
            _scrollPane = new ASAScrollPane(this);
        
        return _scrollPane;
    }
    
    // private methods
    private ASAMultiListTableModel _getModel() {
        return (ASAMultiListTableModel)getModel();
    }
    
    private void _sizeColumns() {
        TableCellRenderer headerRenderer = getTableHeader().getDefaultRenderer();
        
        for (int column = 0; column < getColumnCount(); column++) {
            TableColumn tableColumn = getColumnModel().getColumn(column);
            int width = headerRenderer.getTableCellRendererComponent(this, 
            tableColumn.getHeaderValue(), false, false, -1, column).getPreferredSize().width;
            
            for (int row = 0; row < getRowCount(); row++) {
                Component cell = prepareRenderer(getCellRenderer(row, column), row, column);
                width = Math.max(width, cell.getPreferredSize().width);
            }
            
            setColumnWidth(column, width + getIntercellSpacing().width);
        }
    }
}
