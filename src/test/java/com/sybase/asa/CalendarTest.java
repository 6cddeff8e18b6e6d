/*
 * Tests ASACalendar on the event thread inside a shown frame: a typed date, month and year changes
 * that clamp the day, and days picked by mouse click or key. After each change, the test checks
 * that the calendar's current value is the one the last change event carried.
 */
package com.sybase.asa;

import static com.sybase.asa.SwingTestSupport.onEdt;
import static com.sybase.asa.SwingTestSupport.press;
import static com.sybase.asa.SwingTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CalendarTest {
    private ASACalendar calendar;
    private List<GregorianCalendar> heard;
    private JFrame frame;

    @Before
    public void setUp() throws Exception {
        // The calendar is built, watched and shown on the event thread; the listener records each
        // event's calendar.
        onEdt(() -> {
            calendar = new ASACalendar();
            heard = new ArrayList<>();
            calendar.addCalendarChangeListener(event -> heard.add(event.getCalendar()));
            frame = show(calendar);
        });
    }

    @After
    public void tearDown() throws Exception {
        onEdt(() -> frame.dispose());
    }

    /**
     * Fails if the calendar's value is not the very object of the last event, so a change that
     * fired no event is caught. The month gets 1 added because GregorianCalendar months start at
     * 0.
     */
    private String date() {
        GregorianCalendar chosen = calendar.getCalendar();
        assertSame(chosen, heard.get(heard.size() - 1));
        return chosen.get(GregorianCalendar.YEAR) + "-" + (chosen.get(GregorianCalendar.MONTH) + 1) + "-"
                + chosen.get(GregorianCalendar.DATE);
    }

    private ASAMultiList monthTable() {
        // Child 3 is the scroll pane around the month grid; children 1 and 2 are the month combo
        // box and the year spin box.
        return (ASAMultiList) ((JScrollPane) calendar.getComponent(3)).getViewport().getView();
    }

    private void click(int row, int column) {
        ASAMultiList table = monthTable();
        Rectangle cell = table.getCellRect(row, column, false);
        // Sends a left-button press and release 2 pixels inside the cell's top-left corner.
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
            table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                    cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void typedDateIsTaken() throws Exception {
        onEdt(() -> {
            GregorianCalendar typed = new GregorianCalendar(2005, GregorianCalendar.JUNE, 15);
            // Setting the text alone, with no focus change, takes the date and moves the month
            // combo to index 5 and the year box to 2005.
            calendar.getTextField().setText(ASACalendar.DISPLAY_DATE_FORMAT.format(typed.getTime()));
            assertEquals("2005-6-15", date());
            assertEquals(5, ((JComboBox) calendar.getComponent(1)).getSelectedIndex());
            assertEquals(2005, ((ASASpinBox) calendar.getComponent(2)).getValue());
        });
    }

    @Test
    public void monthAndYearKeepTheDayInTheMonth() throws Exception {
        onEdt(() -> {
            calendar.setCalendar(new GregorianCalendar(2001, GregorianCalendar.MARCH, 31));
            assertEquals("2001-3-31", date());
            ((JComboBox) calendar.getComponent(1)).setSelectedIndex(GregorianCalendar.FEBRUARY);
            assertEquals("2001-2-28", date());

            calendar.setCalendar(new GregorianCalendar(2000, GregorianCalendar.FEBRUARY, 29));
            ((ASASpinBox) calendar.getComponent(2)).setValue(2001);
            assertEquals("2001-2-28", date());
            assertEquals(ASACalendar.DISPLAY_DATE_FORMAT.format(calendar.getCalendar().getTime()),
                    calendar.getTextField().getText());
        });
    }

    @Test
    public void dayIsPickedByClickOrKey() throws Exception {
        onEdt(() -> {
            calendar.setCalendar(new GregorianCalendar(2001, GregorianCalendar.APRIL, 30));
            ASAMultiList table = monthTable();
            // Locates day 10 by its cell text, so the test does not depend on which weekday the
            // grid starts on.
            int[] tenth = cellOf(table, 10);
            click(tenth[0], tenth[1]);
            assertEquals("2001-4-10", date());

            // April has 30 days, so the last cell of the grid is always blank.
            heard.clear();
            // The blank cell neither changes the day nor fires an event.
            click(5, 6);
            assertEquals(10, calendar.getCalendar().get(GregorianCalendar.DATE));
            assertEquals(0, heard.size());

            calendar.setCalendar(new GregorianCalendar(2001, GregorianCalendar.APRIL, 30));
            // Tab from the 30th goes to the 1st, and Shift+Tab goes back. Home goes to the first
            // cell of the row holding the 30th: for example, if 30 sits in column 2, Home gives
            // the 28th.
            press(table, KeyEvent.VK_TAB, 0);
            assertEquals("2001-4-1", date());
            press(table, KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);
            assertEquals("2001-4-30", date());
            press(table, KeyEvent.VK_HOME, 0);
            assertEquals("2001-4-" + (30 - cellOf(table, 30)[1]), date());
        });
    }

    /**
     * Scans the 6-by-7 grid for the day's text; it returns null when the day is absent, and a
     * caller indexing that result would throw.
     */
    private static int[] cellOf(ASAMultiList table, int day) {
        for (int row = 0; row < 6; row++)
            for (int column = 0; column < 7; column++)
                if (String.valueOf(day).equals(table.getValueAt(row, column)))
                    return new int[] { row, column };
        return null;
    }
}
