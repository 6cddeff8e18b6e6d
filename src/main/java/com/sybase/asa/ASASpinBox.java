/*
 * Integer spin control: a text field beside a narrow panel of up and down arrows, keeping a value
 * clamped between a minimum and maximum and telling ASASpinBoxChangeListeners when it changes. Up
 * and Down keys step by the increment, and holding an arrow runs a background thread that posts
 * repeated steps to the event thread. Typing updates the value live only while the text is in
 * range, and losing focus commits and clamps what was typed. The outer class, text field and
 * button panel share the value, bounds and arrow flags directly.
 */
package com.sybase.asa;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ASASpinBox     extends JPanel
                            implements ActionListener, FocusListener
{
    /**
     * Action commands for the Up and Down key bindings, matched in actionPerformed.
     */
    private static final String INCREMENT_COMMAND = "0";
    private static final String DECREMENT_COMMAND = "1";
    
    /**
     * Read and written directly by the nested classes, as are the value and bound fields below.
     */
    SpinTextField _textField;
    SpinButtonPanel _buttonPanel;

    /**
     * Kept within the bounds by _updateValue; while text is typed it changes only to in-range
     * values.
     */
    int _currentValue;
    int _minimumValue;
    int _maximumValue;
    /**
     * Used only by increment and decrement; changing it does not move the current value.
     */
    private int _incrementValue;
    
    private Vector _spinBoxChangeListeners;


    /**
     * Defaults: range 0 to Integer.MAX_VALUE with a step of 1.
     */
    public ASASpinBox()                                 { this(0, 0, Integer.MAX_VALUE, 1); }
    public ASASpinBox(int value)                        { this(value, 0, Integer.MAX_VALUE, 1); }
    public ASASpinBox(int value, int minValue, int maxValue)     { this(value, minValue, maxValue, 1); }
    public ASASpinBox(int value, int minValue, int maxValue, int increment) {
        // Both parts and the listener vector must exist before _init, since its closing
        // _updateValue writes the field, fires through the vector and sets the arrow flags.
        _textField = new SpinTextField(this);
        
        _buttonPanel = new SpinButtonPanel(this);
        
        _spinBoxChangeListeners = new Vector();
        
        _currentValue = value;
        _minimumValue = minValue;
        _maximumValue = maxValue;
        _incrementValue = increment;
        
        _init();
    }
    
    private void _init() {
        setLayout(new BorderLayout());
        
        // The panel takes over the text field's border and the field drops its own, so one border
        // frames both the field and the arrows.
        setBorder(_textField.getBorder());
        _textField.setBorder(null);
        
        // Fixed 16-pixel width for the arrows; the height stays what the panel prefers.
        _buttonPanel.setPreferredSize(new Dimension(16, _buttonPanel.getPreferredSize().height));
        
        add(_textField, BorderLayout.CENTER);
        add(_buttonPanel, BorderLayout.EAST);
        
        // The field is sized to the digit count of the maximum: 100 gives 3 digits and room for
        // "999", and the default Integer.MAX_VALUE gives 10.
        setPreferredWidthToDigits(String.valueOf(_maximumValue).length());
        
        // Register interest in the UP and DOWN arrow keys.
        _textField.registerKeyboardAction(this, INCREMENT_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), JComponent.WHEN_FOCUSED);
        _textField.registerKeyboardAction(this, DECREMENT_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), JComponent.WHEN_FOCUSED); 
        
        // Focus events select the text on entry and commit it on exit.
        _textField.addFocusListener(this);
        
        // Clamps the starting value, writes it into the still empty field and sets the initial
        // arrow states.
        _updateValue(false);
    }
    
    /**
     * Undoes the key bindings and focus listener, lets each part remove its own listeners, then
     * drops the references; the box cannot be used afterward.
     */
    public void releaseResources() {
        // Unregister interest in the UP and DOWN arrow keys.
        _textField.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
        _textField.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
        
        _textField.removeFocusListener(this);
        _textField.releaseResources();
        _buttonPanel.releaseResources();
        
        _textField = null;
        _buttonPanel = null;

        _spinBoxChangeListeners = null;
    }
    
    
    public ASAIntegerTextField getTextField() { return _textField; }
    public int getMinimum() { return _minimumValue; }
    /**
     * Setting a bound re-clamps at once: lowering the maximum to 50 while the value is 80 moves
     * the value to 50, rewrites the text and fires.
     */
    public void setMinimum(int value) { _minimumValue = value; _updateValue(false); }
    public int getMaximum() { return _maximumValue; }
    public void setMaximum(int value) { _maximumValue = value; _updateValue(false); }
    public int getIncrement() { return _incrementValue; }
    /**
     * Takes effect from the next step; the current value stays put.
     */
    public void setIncrement(int value) { _incrementValue = value; }
    public int getValue() { return _currentValue; }
    /**
     * Clamped and written by _updateValue; listeners hear of it only if the text did not already
     * show the clamped value, so setting the shown value again fires nothing.
     */
    public void setValue(int value) {
        _currentValue = value;
        
        _updateValue(false);
    }
    
    /**
     * Disabling reaches both parts, so the panel ignores presses and draws grey arrows.
     */
    public void setEnabled(boolean value) {
        super.setEnabled(value);
        
        _textField.setEnabled(value);
        _buttonPanel.setEnabled(value);
    }
    
    public boolean isEditable() { return _textField.isEditable(); }
    public void setEditable(boolean value) { _textField.setEditable(value); }
    
    
    /**
     * Measures a run of the given count of nines and adds the field's and this panel's horizontal
     * insets. The double-to-int cast saturates, so 10 digits turns 9999999999 into 2147483647 and
     * measures that; 0 digits measures "0".
     */
    public void setPreferredWidthToDigits(int digits) {
        FontMetrics fm = getFontMetrics(getFont());

        double maxValue = Math.pow(10, digits) - 1;
        int preferredWidth = 0;
        
        try {
            preferredWidth = fm.stringWidth(String.valueOf((int)maxValue));
            
            Insets insets;
            if ((insets = _textField.getInsets()) != null)
                preferredWidth += insets.left + insets.right;
            
            Border border;
            if ((border = getBorder()) != null)
                if ((insets = border.getBorderInsets(this)) != null)
                    preferredWidth += insets.left + insets.right;
                
            // Only the width changes; the field keeps its own preferred height.
            _textField.setPreferredSize(new Dimension(preferredWidth, _textField.getPreferredSize().height));
        } catch (ArithmeticException e) {
		}
    }

    /**
     * A disabled box returns false without asking the field for focus.
     */
    public boolean requestFocusInWindow() {
        if (isEnabled())
            return _textField.requestFocusInWindow();
        else
            return false;
    }
    
    
    public void addSpinBoxChangeListener(ASASpinBoxChangeListener listener) { _spinBoxChangeListeners.add(listener); }
    public void removeSpinBoxChangeListener(ASASpinBoxChangeListener listener) { _spinBoxChangeListeners.remove(listener); }
    /**
     * Notifies listeners synchronously on the calling thread, in the order they were added. A
     * listener may remove itself while it is told.
     */
    protected void fireSpinBoxValueChanged(int value) {
        ASASpinBoxChangeEvent event = new ASASpinBoxChangeEvent(this, value);
        
        // Snapshot of the listener list, so adds and removes during the pass affect only later
        // notifications.
        Vector listeners = (Vector)_spinBoxChangeListeners.clone();
        for (int i=0, s=listeners.size(); i<s; i++)
            ((ASASpinBoxChangeListener)listeners.get(i)).valueChanged(event);
    }
    
    /**
     * SpinButtonThread hands its steps to the event thread. The sum is taken in long and capped at
     * the bound, so a step from Integer.MAX_VALUE does not wrap. Text is selected only when the
     * box is enabled.
     */
    public synchronized void increment() { _currentValue = (int)Math.min((long)_currentValue + _incrementValue, _maximumValue); _updateValue(isEnabled()); }
    public synchronized void decrement() { _currentValue = (int)Math.max((long)_currentValue - _incrementValue, _minimumValue); _updateValue(isEnabled()); }
    
    /**
     * Reads the typed number and re-clamps it: with a maximum of 100, a typed 250 becomes 100, the
     * text is rewritten and listeners hear 100.
     */
    private void _commitValue() {
        _currentValue = _textField.getValue();
        
        _updateValue(false);
    }
    /**
     * Arrows follow the stored value, not the text: at the maximum the up arrow turns off, at the
     * minimum the down arrow.
     */
    private void _updateValue(boolean selectText) {
        // Clamp the current value to the allowed range.
        if (_currentValue <= _minimumValue)
            _currentValue = _minimumValue;
        else if (_currentValue >= _maximumValue)
            _currentValue = _maximumValue;
        
        // A blank field is always written and fires, even when the value did not change; otherwise
        // only a text-value mismatch writes and fires. Example: a value of 5 showing "5" fires
        // nothing.
        if (_textField.getText().trim().length() == 0 || _textField.getValue() != _currentValue) {
            _textField.setValue(_currentValue);
            
            fireSpinBoxValueChanged(_currentValue);
        }
        
        if (selectText)
            _textField.selectAll();
        
        // Flags are recomputed after the write, from the clamped value.
        _buttonPanel.upEnabled = (_currentValue < _maximumValue);
        _buttonPanel.downEnabled = (_currentValue > _minimumValue);
        _buttonPanel.repaint();
    }

    
    /**
     * Up and Down keystrokes arrive here; any other command string, or a null one, does nothing.
     */
    public void actionPerformed(ActionEvent e) {
        String commandString = e.getActionCommand();
        
        if (commandString != null) {
            if (commandString.equals(INCREMENT_COMMAND))
                increment();
            else if (commandString.equals(DECREMENT_COMMAND))
                decrement();
        }
    }

    /**
     * Selecting all on entry lets typing replace the number rather than add to it.
     */
    public void focusGained(FocusEvent e) {
        if (isEnabled())
            _textField.selectAll();
    }
    /**
     * Enabled, the typed text is committed; disabled, the field's contents are ignored and the
     * text is only resynced from the stored value.
     */
    public void focusLost(FocusEvent e) {
        if (isEnabled())
            _commitValue();
        else
            _updateValue(false);
    }
    
    
    /**
     * Integer field that watches its own document so each edit can update the box while typing.
     */
    private static final class SpinTextField extends ASAIntegerTextField
                                              implements DocumentListener {
        private final ASASpinBox spinBox;
        
        
        SpinTextField(ASASpinBox spinBox) {
            this.spinBox = spinBox;
            
            getDocument().addDocumentListener(this);
        }
        
        /**
         * Runs on every document change. An in-range new value becomes current and fires; an
         * out-of-range one leaves the value alone but turns both arrows off. Example with range 0
         * to 100: typing "150" keeps the old value and greys both arrows until focus loss clamps
         * it to 100.
         */
        private void _updateCurrentValue() {
            int value = spinBox._textField.getValue();

            boolean correctInterval = false;
            if (value >= spinBox._minimumValue && value <= spinBox._maximumValue)
               correctInterval = true;
               
            // If the value is not the same as the old and it falls within the
            // allowable range for the control update and fire an event.
            if (value != spinBox._currentValue && correctInterval) 
            { 
                 spinBox._currentValue = value;
            
                 spinBox.fireSpinBoxValueChanged(spinBox._currentValue);
            }

            // However update the status of the increment arrows regardless and repaint them.
            spinBox._buttonPanel.upEnabled = (correctInterval && value < spinBox._maximumValue);
            spinBox._buttonPanel.downEnabled = (correctInterval && value > spinBox._minimumValue);
            spinBox._buttonPanel.repaint();
        }
        
        public void releaseResources() {
            getDocument().removeDocumentListener(this);
        }
        
        public void changedUpdate(DocumentEvent e) { _updateCurrentValue(); }
        public void insertUpdate(DocumentEvent e) { _updateCurrentValue(); }
        public void removeUpdate(DocumentEvent e) { _updateCurrentValue(); }
    }
    
    /**
     * Arrow panel split into upper and lower halves: it paints both arrows, tracks which half the
     * pointer is over and which is pressed, and runs a SpinButtonThread while one is held.
     */
    private static final class SpinButtonPanel  extends JPanel
                                                implements MouseListener, MouseMotionListener
    {
        final ASASpinBox spinBox;

        /**
         * Set by the spin box from its value; a disabled arrow cannot be pressed and draws grey.
         */
        boolean upEnabled;
        boolean downEnabled;
        
        /**
         * Volatile because the repeat thread reads these flags while the event thread writes them.
         */
        volatile boolean _upEntered;
        volatile boolean _downEntered;
        volatile boolean _upPressed;
        volatile boolean _downPressed;
        /**
         * Most recent repeat thread, interrupted on release.
         */
        Thread _repeatThread;

        
        SpinButtonPanel(ASASpinBox spinBox) {
            this.spinBox = spinBox;
            
            upEnabled = true;
            downEnabled = true;
            
            setBorder(new LineBorder(SystemColor.controlShadow));
            
            addMouseListener(this);
            addMouseMotionListener(this);
        }
        
        /**
         * Repaints so the arrow colors follow the new enabled state; spinBox._buttonPanel is this
         * panel once the box holds it.
         */
        public void setEnabled(boolean value) {
            super.setEnabled(value);
            
            spinBox._buttonPanel.repaint();
        }
        
        /**
         * A pressed half is drawn sunken only while the pointer is still over it. Each arrow is a
         * 4-row triangle with rows 2, 4, 6 and 8 pixels wide. Example for a 16 by 20 panel: both
         * arrows are shifted 3 pixels right, the up arrow fills y 4 to 7 and the down arrow y 12
         * to 15.
         */
        public void paint(Graphics g) {
            super.paint(g);
            
            Color fg = getForeground();
            int width = getWidth();
            int height = getHeight();
            
            int arrowWidth = 10;
            int arrowHeight = 5;
            
            int arrowX = (width / 2) - (arrowWidth / 2);
            int arrowY;
            
            if (upEnabled && _upEntered && _upPressed) {
                // Border around the upper half only, with its inside filled in the shadow color.
                getBorder().paintBorder(this, g, 0, 0, width, height / 2);
                
                g.setColor(SystemColor.controlShadow);
                g.fillRect(1, 1, width - 2, (height / 2) - 2);
            }
            
            if (downEnabled && _downEntered && _downPressed) {
                getBorder().paintBorder(this, g, 0, (height / 2), width, height / 2);
                
                 g.setColor(SystemColor.controlShadow);
                g.fillRect(1, (height / 2) + 1, width - 2, (height / 2) - 2);
            }
            
            arrowY = (height / 4) - (arrowHeight / 2) + 1;
            
            g.translate(arrowX, arrowY);
            
            // Grey when the panel is disabled or the value is at the maximum.
            if (isEnabled() && upEnabled)
                g.setColor(fg);
            else
                g.setColor(SystemColor.textInactiveText);
            
            g.drawLine(4, 0, 4 + (arrowWidth - 9), 0);
            g.drawLine(3, 1, 3 + (arrowWidth - 7), 1);
            g.drawLine(2, 2, 2 + (arrowWidth - 5), 2);
            g.drawLine(1, 3, 1 + (arrowWidth - 3), 3);
            
            g.translate(-arrowX, -arrowY);
            
            arrowY = (3 * height / 4) - ((arrowHeight / 2) + 2);
            
            g.translate(arrowX, arrowY);
            
            // Grey when the panel is disabled or the value is at the minimum.
            if (isEnabled() && downEnabled)
                g.setColor(fg);
            else
                g.setColor(SystemColor.textInactiveText);
            
            g.drawLine(1, 1, 1 + (arrowWidth - 3), 1);
            g.drawLine(2, 2, 2 + (arrowWidth - 5), 2);
            g.drawLine(3, 3, 3 + (arrowWidth - 7), 3);
            g.drawLine(4, 4, 4 + (arrowWidth - 9), 4);
        }
         
        /**
         * Repeats while a button is held. Steps come at 0, 300, 600 and 900 ms, then every 100 ms,
         * each run on the event thread. Moving the pointer off the pressed half pauses stepping
         * without ending the loop. Being interrupted ends it.
         */
        private static final class SpinButtonThread extends Thread {
            private final SpinButtonPanel buttonPanel;
            
            private final int LONG_SLEEP_TIME = 300;
            private final int SHORT_SLEEP_TIME = 100;
            private final int LONG_SLEEP_COUNT = 2;
            
            /**
             * The pressed flags are re-read after each sleep, so a release ends the loop at the
             * next wake even without an interrupt.
             */
            public void run() {
                int sleepTime = LONG_SLEEP_TIME;
                int count = 0;
                
                while (buttonPanel._upPressed || buttonPanel._downPressed) {
                    // Steps are posted with invokeLater, so this thread never touches Swing
                    // itself; a step is posted only while the pointer is over the pressed half.
                    if (buttonPanel._upEntered && buttonPanel._upPressed)
                        SwingUtilities.invokeLater(buttonPanel.spinBox::increment);
                    else if (buttonPanel._downEntered && buttonPanel._downPressed)
                        SwingUtilities.invokeLater(buttonPanel.spinBox::decrement);
                    
                    try { sleep(sleepTime); } 
                    catch (Exception e) { return; }
                    
                    // count passes 2 after the third long sleep, switching every later sleep to
                    // 100 ms.
                    if (++count > LONG_SLEEP_COUNT)
                        sleepTime = SHORT_SLEEP_TIME;
                }
            }
            
            SpinButtonThread(SpinButtonPanel buttonPanel) {
                this.buttonPanel = buttonPanel;
            }
        }
        
        /**
         * The upper half presses up and the lower half down; a press on a disabled arrow sets no
         * flag and starts no thread. Stepping also needs the matching entered flag, which only the
         * motion handlers set. Each accepted press starts a new thread.
         */
        private void _pressButton(MouseEvent e) {
            if (e.getY() < (getHeight()/2)) {
                if (upEnabled)
                    _upPressed = true;
            }
            else {
                if (downEnabled)
                    _downPressed = true;
            }
            
            if (_upPressed || _downPressed)
                (_repeatThread = new SpinButtonThread(this)).start();
        }
        
        /**
         * Clearing both flags and interrupting the repeat thread ends it at once, so a new press
         * does not leave it stepping beside the next one. Focus then returns to the text field.
         */
        private void _releaseButtons() {
            _upPressed = false;
            _downPressed = false;
            if (_repeatThread != null)
                _repeatThread.interrupt();

            spinBox._textField.requestFocusInWindow();

            repaint();
        }
        
        /**
         * Example with height 20: y 0 to 9 is the up half and 10 to 19 the down half; any point
         * outside the panel clears both flags, which pauses stepping and un-sinks the pressed
         * half.
         */
        private void _updateButtons(MouseEvent e) {
            int x = e.getX(), y = e.getY();
            int width = getWidth(), height = getHeight();
            
            boolean contains = (x >= 0 && x < width && y >= 0 && y < height);
            
            if (!contains) {
                _upEntered = false;
                _downEntered = false;
            }
            else {
                if (y < height / 2) {
                    _upEntered = true;
                    _downEntered = false;
                }
                else {
                    _upEntered = false;
                    _downEntered = true;
                }
            }
            
            repaint();
        }
        

        /**
         * Removes the two mouse listeners the constructor added.
         */
        public void releaseResources() {
            removeMouseListener(this);
            removeMouseMotionListener(this);
        }
        
        // MouseListener implementation.
        public void mouseClicked(MouseEvent e) { }
        public void mouseEntered(MouseEvent e) { }
        public void mouseExited(MouseEvent e) { }
        /**
         * A disabled panel ignores presses. A release always ends a held button, even one disabled
         * while it was held.
         */
        public void mousePressed(MouseEvent e) { if (isEnabled()) _pressButton(e); }
        public void mouseReleased(MouseEvent e) { _releaseButtons(); }

        // MouseMotionListener implementation.
        public void mouseMoved(MouseEvent e) { if (isEnabled()) _updateButtons(e); }
        /**
         * While a button is held, Swing delivers drags to this panel even outside it, which is how
         * sliding off the pressed half pauses stepping.
         */
        public void mouseDragged(MouseEvent e) { if (isEnabled()) _updateButtons(e); }
    }
}
