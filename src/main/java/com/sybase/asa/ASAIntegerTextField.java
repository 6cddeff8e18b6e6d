package com.sybase.asa;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This text field accepts only digits and right-aligns them.
 */
public class ASAIntegerTextField extends ASATextField {
    Toolkit _toolkit = Toolkit.getDefaultToolkit();
    
    // constructors
    public ASAIntegerTextField() {
        _init();
    }
    
    public ASAIntegerTextField(String s) {
        super(s);
        _init();
    }
    
    public ASAIntegerTextField(int columns) {
        super(columns);
        _init();
    }
    
    public ASAIntegerTextField(String s, int columns) {
        super(s, columns);
        _init();
    }
    
    // private methods
    private void _init() {
        // Every constructor calls this after super, so the digit filter is installed whatever the
        // constructor, and the text a constructor was given passes through it.
        String text = getText();
        setDocument(new IntegerDocument(this));
        setText(text);
        setHorizontalAlignment(RIGHT);
    }
    
    // public methods
    public int getValue() {
        try {
            // This returns 0 for empty text, and also for values outside the int range, such as
            // "3000000000".
            return Integer.parseInt(getText());
        } catch(NumberFormatException e) {
            // empty or not a number
        }
        
        return 0;
    }
    
    public void setValue(int value) {
        setText(String.valueOf(value));
    }
    
    public void setPreferredWidthToDigits(int digits) {
        FontMetrics fontMetrics = getFontMetrics(getFont());
        
        try {
            // The width is that of the widest value with this many digits. For example, 4 digits
            // measures "9999".
            int maxVal = (int)(Math.pow(10, digits) - 1);
            
            int preferredWidth = fontMetrics.stringWidth(String.valueOf(maxVal));
            
            setPreferredWidth(preferredWidth, true);
            
            Dimension minimumSize = getMinimumSize();
            // The minimum width equals the preferred width, so layouts cannot shrink the field
            // below the requested digits.
            minimumSize.width = getPreferredSize().width;
            
            setMinimumSize(minimumSize);
        } catch (ArithmeticException ae) {
            // leave the sizes unchanged
        }
    }
    
    // private classes
    private static final class IntegerDocument
    extends PlainDocument {
        // instance variables
        private final ASAIntegerTextField owner;
        
        // public methods
        public void insertString(int offs, String str, AttributeSet a) 
        throws BadLocationException {
            // digits is sized to the whole input as an upper bound, and digitCount counts the
            // characters kept. Pasting "12a3b" inserts "123" and beeps twice.
            char[] chars	= str.toCharArray();
            char[] digits	= new char[chars.length];
            int		digitCount	= 0;
            
            // keep only the digits, beep for every other character
            for(int charIndex = 0; charIndex < digits.length; charIndex++) {
                // Character.isDigit also accepts non-ASCII digits, and Integer.parseInt in
                // getValue parses them too.
                if (Character.isDigit(chars[charIndex])) {
                    digits[digitCount++] = chars[charIndex];
                } else {
                    owner._toolkit.beep();
                }
            }
            
            // This is called even when nothing was kept, in which case an empty string is
            // inserted.
            super.insertString(offs, new String(digits, 0, digitCount), a);
        }
        
        // constructors
        IntegerDocument(ASAIntegerTextField owner) {
            // The owner supplies the Toolkit used for the beep.
            this.owner = owner;
        }
    }
}
