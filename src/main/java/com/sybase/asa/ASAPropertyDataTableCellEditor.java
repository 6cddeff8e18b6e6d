/*
 * Edits one ASAPropertyData cell of a JTable with a check box, a text field, an integer text field
 * or a combo box, chosen by the data's type code. getTableCellEditorComponent loads the data into
 * the chosen component with change events muted, then unmutes them so later keystrokes, toggles
 * and selections are reported live to the ASAPropertyList with the editing row and column.
 * stopCellEditing copies the component's state back into the same data object, which
 * getCellEditorValue returns, while Escape in a field or combo box cancels instead. The five
 * components are built once and reused for every cell, and releaseResources detaches this editor
 * from them.
 */
package com.sybase.asa;

import java.awt.Component;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;

public class ASAPropertyDataTableCellEditor extends        AbstractCellEditor
                                            implements     DocumentListener,
				                                           ItemListener,
				                                           ActionListener,
                                                           TableCellEditor {
    /**
     * Action command attached to each of the four Escape bindings, so actionPerformed can tell a
     * cancel request from other actions on the same components.
     */
    private static final String ACTN_CANCEL_EDITING = "0";
    
    
    /**
     * Receives the live value-change, stopped and canceled notifications, each tagged with
     * _editingRow and _editingColumn.
     */
    private ASAPropertyList _propertyList;
    
    /**
     * Data of the cell being edited; set by getTableCellEditorComponent and written into, not
     * replaced, by stopCellEditing.
     */
    private ASAPropertyData _data;
    private int _editingRow;
    private int _editingColumn;
    
    /**
     * Starts false, so component events before the first edit and while a component is being
     * loaded are not reported; it is set true once loading ends and stays true afterward.
     */
    private boolean _firePropertyListChangeEvents;
    
    private ASACheckBox _checkBox;
    private ASATextField _textField;
    private ASAIntegerTextField _intTextField;
    private ASAComboBox _comboBox;
    /**
     * Text field inside the combo box; the editable type 5 mode is read and written through it.
     */
    private JTextField _comboBoxEditor;
    
    /**
     * The two combo renderers that _getRendererForOptions picks between.
     */
    private DefaultListCellRenderer _comboBoxRenderer;
    private ASAIconTextDataListCellRenderer _comboBoxIconTextDataRenderer;
    

    public ASAPropertyDataTableCellEditor(ASAPropertyList propertyList) {
        super();
        
        _propertyList = propertyList;
     
        _checkBox = new ASACheckBox();
        // Window background and centered alignment make the check box fill the cell like a plain
        // cell background.
        _checkBox.setBackground(SystemColor.window);
        _checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        _checkBox.setVerticalAlignment(SwingConstants.CENTER);
        
        _textField = new ASATextField();
        _intTextField = new ASAIntegerTextField();
        _intTextField.setHorizontalAlignment(SwingConstants.LEFT);
        _comboBox = new ASAComboBox();
        // The cast requires the combo box editor's component to be a JTextField, otherwise
        // construction throws ClassCastException.
        _comboBoxEditor = (JTextField)_comboBox.getEditor().getEditorComponent();
        
        _comboBoxRenderer = new DefaultListCellRenderer();
        _comboBoxIconTextDataRenderer = new ASAIconTextDataListCellRenderer();
        
        // Each component gets a one-pixel line in a foreground color plus one pixel of padding;
        // the check box borrows the text field's foreground for its line.
        _checkBox.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(_textField.getForeground(), 1), BorderFactory.createEmptyBorder(1,1,1,1)));
        _textField.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(_textField.getForeground(), 1), BorderFactory.createEmptyBorder(1,1,1,1)));
        _intTextField.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(_intTextField.getForeground(), 1), BorderFactory.createEmptyBorder(1,1,1,1)));
        _comboBox.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(_comboBox.getForeground(), 1), BorderFactory.createEmptyBorder(1,1,1,1)));
        
        // The check box and combo box report live changes through itemStateChanged, the two text
        // fields and the combo editor's document through the DocumentListener methods.
        _checkBox.addItemListener(this);
        _textField.getDocument().addDocumentListener(this);
        _textField.registerKeyboardAction(this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED );
        _intTextField.getDocument().addDocumentListener(this);
        _intTextField.registerKeyboardAction(this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED );
        _comboBox.addItemListener(this);
        _comboBox.registerKeyboardAction(this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED );
        _comboBoxEditor.getDocument().addDocumentListener(this);
        // Unlike the other three, the combo editor's Escape binding uses
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so it also fires when focus is on a component inside
        // the editor field.
        _comboBoxEditor.registerKeyboardAction(this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );  
    }
    
    /**
     * Removes each listener and Escape binding the constructor added, then drops all references;
     * the editor must not be used afterward, since the other methods reach the nulled components
     * and list.
     */
    public void releaseResources() {
        _checkBox.removeItemListener(this);
    
        _textField.getDocument().removeDocumentListener(this);
        _textField.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    
        _intTextField.getDocument().removeDocumentListener(this);
        _intTextField.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    
        _comboBox.removeItemListener(this);
        _comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    
        _comboBoxEditor.getDocument().removeDocumentListener(this);
        _comboBoxEditor.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    
        _propertyList = null;
        _data = null;
    
        _checkBox = null;
        _textField = null;
        _intTextField = null;
        _comboBox = null;
        _comboBoxEditor = null;
        
        _comboBoxRenderer = null;
        _comboBoxIconTextDataRenderer = null;
    }

    
    // AbstractCellEditor implementation
    public boolean stopCellEditing() {
        // Write-back by type code: check box as a Boolean, both text types as the raw String,
        // non-editable combo as the selected item, editable combo as the editor text. Type 0 or an
        // unknown code leaves value untouched, and a null _data skips this step. Example: typing
        // 42 in an integer cell stores the String "42", not a number.
        if (_data != null) {
            switch (_data.type) {
                case 1:
                    _data.value = new Boolean(_checkBox.isSelected());
                    break;
                case 2:
                    _data.value = _textField.getText();
                    break;
                case 3:
                    _data.value = _intTextField.getText();
                    break;
                case 4:
                    _data.value = _comboBox.getSelectedItem();
                    break;
                case 5:
                    _data.value = _comboBoxEditor.getText();
                    break;
            }
        }
        
        // The list hears of the stop after the value is stored and before super.stopCellEditing
        // notifies the table's CellEditorListeners.
        _propertyList.firePropertyListEditingStopped(_editingRow, _editingColumn);
        
        // AbstractCellEditor returns true here after notifying, so no edit is rejected at this
        // level.
        return super.stopCellEditing();
    }
    
    public void cancelCellEditing() {
        // Canceling leaves _data.value as it was, though live changes made during the edit have
        // already been reported through firePropertyListValueChanged.
        _propertyList.firePropertyListEditingCanceled(_editingRow, _editingColumn);
    
        super.cancelCellEditing();
    }
    
    
    /**
     * Only the first option decides: an empty array, or one whose first element is not an
     * ASAIconTextData, gets the default renderer. Example: options starting with an
     * ASAIconTextData use the icon-text renderer.
     */
    private ListCellRenderer _getRendererForOptions(Object[] options) {
		if (options.length > 0 && options[0] instanceof ASAIconTextData)
			return _comboBoxIconTextDataRenderer;
		else
			return _comboBoxRenderer;
	}
    
    
    // TableCellEditor implementation
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A null cell value also fails instanceof, so it yields no editor component.
        if (!(value instanceof ASAPropertyData))
            return null;
        
        // Row and column are kept for every notification sent to the property list until the next
        // call replaces them.
        _data = (ASAPropertyData)value;
        _editingRow = row;
        _editingColumn = column;
        
        // Data types: 0 none, 1 check box, 2 text, 3 integer text, 4 combo box, 5 editable combo box.
        if (_data != null)
            switch (_data.type) {
                case 0:
                    return null;
                    
                case 1:
                    // value must be a non-null Boolean here; anything else throws on the cast or
                    // the unboxing. Muting keeps setSelected from reaching itemStateChanged as a
                    // user edit.
                    _firePropertyListChangeEvents = false;
                    _checkBox.setSelected(((Boolean)_data.value).booleanValue());
                    _firePropertyListChangeEvents = true;
                    
                    return _checkBox;
                
                case 2:
                    _firePropertyListChangeEvents = false;
                    // The shown text comes from the data's toString, not directly from value.
                    _textField.setText(_data.toString());
                    _firePropertyListChangeEvents = true;
                    
                    return _textField;
                
                case 3:
                    _firePropertyListChangeEvents = false;
                    _intTextField.setText(_data.toString());
                    _firePropertyListChangeEvents = true;
                    
                    return _intTextField;
                
                case 4: {
                    // Muted while the shared combo box is rebuilt, because removeAllItems, addItem
                    // and setSelectedItem can fire item events.
                    _firePropertyListChangeEvents = false;
                    _comboBox.setEditable(false);
                    // options must be non-null, since both the renderer choice and the loop read
                    // its length.
                    _comboBox.setRenderer(_getRendererForOptions(_data.options));
                    
                    _comboBox.removeAllItems();
                    for (int i=0, length=_data.options.length; i<length; i++)
                        _comboBox.addItem(_data.options[i]);
                    
                    // With a null value no selection is set here, so the combo keeps whatever
                    // selection adding the items left.
                    if (_data.value != null)
                        _comboBox.setSelectedItem(_data.value);
                    _firePropertyListChangeEvents = true;
                        
                    return _comboBox;
                }
                
                case 5: { 
                    _firePropertyListChangeEvents = false;
                    _comboBox.setEditable(true);
                    _comboBox.setRenderer(_getRendererForOptions(_data.options));
                    
                    _comboBox.removeAllItems();
                    for (int i=0, length=_data.options.length; i<length; i++)
                        _comboBox.addItem(_data.options[i]);
                        
                    // The editor text is set last, so the data's text is what shows whatever the
                    // item rebuild did to the editor.
                    _comboBoxEditor.setText(_data.toString());
                    _firePropertyListChangeEvents = true;
                    
                    return _comboBox;
                }
            }
        
        // Reached only for a type code outside 0 to 5.
        return null;
    }
    
    /**
     * Returns the data object itself, whose value stopCellEditing has just updated.
     */
    public Object getCellEditorValue() {
        return _data;        
    }
    
    
    // DocumentListener implementation
    public void changedUpdate(DocumentEvent e) { _handleDocumentEvent(); }
    public void insertUpdate(DocumentEvent e) { _handleDocumentEvent(); }
    public void removeUpdate(DocumentEvent e) { _handleDocumentEvent(); }
    
    /**
     * Only the three text-based types report their text; any other type reports null as the new
     * value. _data is read without a null check, which the flag covers since it stays false until
     * an edit has loaded _data.
     */
    private void _handleDocumentEvent() {
        if (_firePropertyListChangeEvents) {
            String textValue;
            switch (_data.type) {
                case 2:
                    textValue = _textField.getText();
                    break;
                case 3:
                    textValue = _intTextField.getText();
                    break;
                case 5:
                    textValue = _comboBoxEditor.getText();
                    break;
                default:
                    textValue = null;
                    break;
            }
        
            _propertyList.firePropertyListValueChanged(_editingRow, _editingColumn, textValue);
        }
    }
    
    
    // ItemListener implementation
    public void itemStateChanged(ItemEvent e) {
        // Type 1 reports a Boolean and both combo types the selected item; for type 5 this comes
        // in addition to the editor document's text reports. Other types report nothing here.
        if (_firePropertyListChangeEvents)
            switch (_data.type) {
                case 1:
                    _propertyList.firePropertyListValueChanged(_editingRow, _editingColumn, new Boolean(_checkBox.isSelected()));
                    break;
                case 4:
                case 5:
                    _propertyList.firePropertyListValueChanged(_editingRow, _editingColumn, _comboBox.getSelectedItem());
                    break;
            }
    }
    
    
    // ActionListener implementation
    public void actionPerformed(ActionEvent e) {
        // The source check limits canceling to Escape from the four components bound in the
        // constructor; the check box has no Escape binding.
        Object source = e.getSource();
        
		// Escape was pressed while the focus was on one of the editor components.
        if ((source == _textField || source == _intTextField ||
			 source == _comboBox || source == _comboBoxEditor) &&
			e.getActionCommand().equals(ACTN_CANCEL_EDITING))
			cancelCellEditing();
    }
    
}
