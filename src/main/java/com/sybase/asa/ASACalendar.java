/*
 * Edits one date through four linked views: a text field, a month combo box, a year spin box and a
 * six-week table of days. All of them read and write the shared `_calendar`. A user change in any
 * view reaches a private `_set...` method. That method updates `_calendar`, refreshes the other
 * views and tells the registered `ASACalendarChangeListener`s. Each view's `refresh` sets
 * `_isAdjusting` while it writes its widget, so the listener callbacks this triggers return early
 * instead of feeding the change back.
 */
package com.sybase.asa;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * A calendar component that allows the user to select a day by month and year.
 */

public class ASACalendar extends ASABaseGridBagPanel implements DocumentListener,
                                                                ItemListener,
                                                                ASASpinBoxChangeListener,
                                                                ListSelectionListener,
                                                                TableColumnModelListener {
   /**
    * Year range for the spin box.
    */
   static final int YEAR_MIN = 1;
   static final int YEAR_MAX = 3000;

   /**
    * Six rows hold any month: a 31-day month starting in the last column ends on row index (31 + 6
    * - 1) / 7 = 5.
    */
   static final int ROW_COUNT = 6;
   static final int COLUMN_COUNT = 7;

   /**
    * Format used to show the date in the text field; the same style is also among the parsing
    * formats, so the shown text parses back.
    */
   static final DateFormat DISPLAY_DATE_FORMAT = DateFormat.getDateInstance(DateFormat.MEDIUM);

   /**
    * Typed text is tried against each locale date style, from SHORT to FULL.
    */
   private static final DateFormat[] PARSING_DATE_FORMATS = {
      DateFormat.getDateInstance(DateFormat.SHORT),
      DateFormat.getDateInstance(DateFormat.MEDIUM),
      DateFormat.getDateInstance(DateFormat.LONG),
      DateFormat.getDateInstance(DateFormat.FULL)
   };

   private static final int PARSING_DATE_FORMAT_CNT = ASACalendar.PARSING_DATE_FORMATS.length;

   // Note that we are not cloning. We just need to store a GregorianCalendar object.
   GregorianCalendar _calendar = new GregorianCalendar();

   /**
    * Registered `ASACalendarChangeListener`s, called in the order they were added.
    */
   private Vector _calendarChangeListeners = new Vector();

   /**
    * True while a view is being updated from `_calendar`; every listener method and
    * `fireCalendarValueChanged` return at once while it is set.
    */
   boolean _isAdjusting;

   private DateTextField _dateTextField;
   private MonthComboBox _monthComboBox;
   private YearSpinBox   _yearSpinBox;
   private MonthTable    _monthTable;

   /**
    * Kept separately from the component state so `getEnabled` reports the value last passed to
    * `setEnabled`.
    */
   private boolean _isEnabled = true;

   public ASACalendar() {
      super();
      _init();
   }

   /**
    * Builds the grid: text field across row 0, month combo and year spin box on row 1, the day
    * table across row 2. Listeners are attached only after every view exists and has taken its
    * first value from `_calendar`.
    */
   private void _init() {
      _dateTextField = new DateTextField(this);
      add(
         _dateTextField,
         0, 0,
         GridBagConstraints.REMAINDER, 1,
         1D, 0D,
         GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 1, 0),
         0, 0
      );

      _monthComboBox = new MonthComboBox(this);
      add(
         _monthComboBox,
         0, 1,
         1, 1,
         1D, 0D,
         GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
         new Insets(1, 0, 1, 1),
         0, 0
      );

      _yearSpinBox = new YearSpinBox(this);
      _yearSpinBox.setPreferredWidthToDigits(4);
      add(
         _yearSpinBox,
         1, 1,
         1, 1,
         0D, 1D,
         GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
         new Insets(1, 1, 1, 0),
         0, 0
      );

      _monthTable = new MonthTable(this);

      JComponent scrollPane = _monthTable.getScrollPane();

      // The table is given a fixed height of the header plus six rows, so every week of any month
      // shows without scrolling.
      Dimension preferredSize = _monthTable.getPreferredSize();
      preferredSize.height = _monthTable.getTableHeader().getPreferredSize().height +
                          (_monthTable.getRowHeight() + _monthTable.getRowMargin()) * ASACalendar.ROW_COUNT;

      // Equal preferred, minimum and maximum sizes keep the layout from stretching or shrinking
      // the table.
      scrollPane.setPreferredSize(preferredSize);
      scrollPane.setMinimumSize(preferredSize);
      scrollPane.setMaximumSize(preferredSize);

      add(
         scrollPane,
         0, 2,
         GridBagConstraints.REMAINDER, 1,
         0D, 0D,
         GridBagConstraints.WEST, GridBagConstraints.NONE,
         new Insets(1, 0, 0, 0),
         0, 0
      );

      // The table's selection model reports row changes and its column model reports column
      // changes; with cell selection, both are needed to see every move between days.
      _dateTextField.getDocument().addDocumentListener(this);
      _monthComboBox.addItemListener(this);
      _yearSpinBox.addSpinBoxChangeListener(this);
      _monthTable.getSelectionModel().addListSelectionListener(this);
      _monthTable.getColumnModel().addColumnModelListener(this);
   }

   /**
    * Detaches this component from its views and drops every reference, so it must be the last call
    * made on it.
    */
   public void releaseResources() {
      _dateTextField.getDocument().removeDocumentListener(this);
      _monthComboBox.removeItemListener(this);
      _yearSpinBox.removeSpinBoxChangeListener(this);
      _monthTable.getSelectionModel().removeListSelectionListener(this);
      _monthTable.getColumnModel().removeColumnModelListener(this);
      _yearSpinBox.releaseResources();

      _dateTextField = null;
      _monthComboBox = null;
      _yearSpinBox = null;
      _monthTable = null;
      _calendar = null;
      _calendarChangeListeners = null;
   }

   /** Returns the managed calendar. */
   public GregorianCalendar getCalendar() {
      return _calendar;
   }

   /**
    * The given calendar becomes the managed one, and later edits change it in place. Each view is
    * refreshed from it before one change event is sent.
    */
   public void setCalendar(GregorianCalendar calendar) {
      _calendar = calendar;

      _yearSpinBox.refresh();
      _monthComboBox.refresh();
      _monthTable.refresh();
      _dateTextField.refresh();
      fireCalendarValueChanged(_calendar);
   }

   public ASATextField getTextField() {
      return _dateTextField;
   }

   public boolean getEnabled() {
      return _isEnabled;
   }

   /**
    * Passes the flag to all four views as well as the panel.
    */
   public void setEnabled(boolean enabled) {
      _isEnabled = enabled;
      super.setEnabled(enabled);

      _dateTextField.setEnabled(enabled);
      _monthComboBox.setEnabled(enabled);
      _yearSpinBox.setEnabled(enabled);
      _monthTable.setEnabled(enabled);
   }

   public void addCalendarChangeListener(ASACalendarChangeListener listener) {
      _calendarChangeListeners.add(listener);
   }

   public void removeCalendarChangeListener(ASACalendarChangeListener listener) {
      _calendarChangeListeners.remove(listener);
   }

   /**
    * Listeners receive the managed calendar itself, not a copy. Nothing is sent while _isAdjusting
    * is set. A listener may remove itself while it is told.
    */
   protected void fireCalendarValueChanged(GregorianCalendar calendar) {
      if(_isAdjusting)
         return;

      ASACalendarChangeEvent evt = new ASACalendarChangeEvent(this, calendar);
      Vector listeners = (Vector)_calendarChangeListeners.clone();
      int size = listeners.size();
      for(int i = 0; i < size; i++)
         ((ASACalendarChangeListener)listeners.get(i)).valueChanged(evt);
   }

   /**
    * A February 29 that lands in a non-leap year moves to February 28. For example, 2024-02-29
    * with year 2023 becomes 2023-02-28, because setting only the year would let the calendar move
    * the date to a March day. The combo and spin box are not refreshed: the spin box is the
    * source, and the month does not change.
    */
   private void _setYear(int newYear) {
      if(_calendar.get(GregorianCalendar.MONTH) == GregorianCalendar.FEBRUARY &&
         _calendar.get(GregorianCalendar.DATE) == 29 &&
         !_calendar.isLeapYear(newYear))
         _calendar.set(newYear, GregorianCalendar.FEBRUARY, 28);
      else
         _calendar.set(GregorianCalendar.YEAR, newYear);

      _monthTable.refresh();
      _dateTextField.refresh();
      fireCalendarValueChanged(_calendar);
   }

   /**
    * `roll` moves by the difference between months and leaves the year unchanged. For example,
    * going from index 10 to index 2 rolls by -8 within the same year.
    */
   private void _setMonth(int newMonth) {
      _calendar.roll(GregorianCalendar.MONTH, newMonth - _calendar.get(GregorianCalendar.MONTH));

      _monthTable.refresh();
      _dateTextField.refresh();
      fireCalendarValueChanged(_calendar);
   }

   /**
    * Only the day changes, so the table keeps its layout and only the text field is refreshed; -1
    * covers blank cells and a missing selection.
    */
   private void _setDayOfMonth(int rowIndex, int columnIndex) {
      int dayOfMonth = _monthTable.getDayOfMonthAt(rowIndex, columnIndex);

      // ignore when not a day
      if (dayOfMonth != -1) {
         _calendar.set(GregorianCalendar.DATE, dayOfMonth);
         _dateTextField.refresh();
         fireCalendarValueChanged(_calendar);
      }
   }

   /**
    * Tries each parsing format in turn. Each format that parses the text replaces `_calendar` with
    * a new calendar set to that date, refreshes the other views and fires an event. Text no format
    * accepts leaves everything unchanged. The text field itself is left as typed.
    */
   private void _setDate(String dateString) {
      GregorianCalendar calendar;
      DateFormat format;

      for (int i = 0; i < ASACalendar.PARSING_DATE_FORMAT_CNT; i++) {
         try {
            format = ASACalendar.PARSING_DATE_FORMATS[i];

            Date date = format.parse(dateString);

            calendar = new GregorianCalendar();
            calendar.setTime(date);
            _calendar = calendar;

            _yearSpinBox.refresh();
            _monthComboBox.refresh();
            _monthTable.refresh();
            fireCalendarValueChanged(_calendar);
         }
         catch (ParseException exception) { }
      }
   }

   /**
    * Every document edit, whether insert, remove or attribute change, reparses the whole trimmed
    * text.
    */
   public void changedUpdate(DocumentEvent event) {
      if(_isAdjusting)
         return;

      _setDate(_dateTextField.getText().trim());
   }

   public void insertUpdate(DocumentEvent event) {
      if(_isAdjusting)
         return;

      _setDate(_dateTextField.getText().trim());
   }

   public void removeUpdate(DocumentEvent event) {
      if(_isAdjusting)
         return;

      _setDate(_dateTextField.getText().trim());
   }

   public void itemStateChanged(ItemEvent event) {
      if (_isAdjusting)
         return;

      // Combo boxes report both a DESELECTED and a SELECTED event on a change; acting only on
      // SELECTED applies each change once. The combo index equals the calendar month because the
      // combo holds exactly twelve names in calendar order.
      if (event.getStateChange() == ItemEvent.SELECTED)
         _setMonth(_monthComboBox.getSelectedIndex());
   }

   public void valueChanged(ASASpinBoxChangeEvent event) {
      if(_isAdjusting)
         return;

      // A new value of 0 is ignored and leaves the year as it was.
      int newYear = event.getNewValue();
      if(newYear != 0)
         _setYear(newYear);
   }

   /**
    * Fires when the selected row changes; intermediate values during a drag or adjusting sequence
    * are skipped.
    */
   public void valueChanged(ListSelectionEvent event) {
      if (_isAdjusting || event.getValueIsAdjusting())
         return;

      _setDayOfMonth(_monthTable.getSelectedRow(),
                     _monthTable.getSelectedColumn());
   }

   public void columnAdded(TableColumnModelEvent event) { }

   public void columnMarginChanged(ChangeEvent event) { }

   public void columnMoved(TableColumnModelEvent event) { }

   public void columnRemoved(TableColumnModelEvent event) { }

   /**
    * Moving left or right within a row changes only the column selection, which is reported here
    * rather than through the row listener.
    */
   public void columnSelectionChanged(ListSelectionEvent event) {
      if (_isAdjusting || event.getValueIsAdjusting())
         return;

      _setDayOfMonth(_monthTable.getSelectedRow(),
                     _monthTable.getSelectedColumn());
   }

   /**
    * Text view of the date; `refresh` writes the formatted `_calendar` into it.
    */
   private static final class DateTextField extends ASATextField {
      private final ASACalendar owner;

      DateTextField(ASACalendar owner) {
         this.owner = owner;
         _init();
      }

      private void _init() {
         refresh();
      }

      /**
       * Setting the text raises document events, which `_isAdjusting` makes the owner ignore.
       */
      void refresh() {
         owner._isAdjusting = true;
         setText(ASACalendar.DISPLAY_DATE_FORMAT.format(owner._calendar.getTime()));
         owner._isAdjusting = false;
      }
   }

   /**
    * Month chooser whose index is the calendar's MONTH value, 0 for the first month.
    */
   private static final class MonthComboBox extends ASAComboBox {
      private final ASACalendar owner;

      MonthComboBox(ASACalendar owner) {
         this.owner = owner;
         _init();
      }

      private void _init() {
         DateFormatSymbols symbols = new DateFormatSymbols();
         String[] allMonths = symbols.getMonths();

         // Only the first twelve month names are kept, so the combo indexes 0 to 11 line up with
         // MONTH values.
         String[] months = new String[12];
         System.arraycopy(allMonths, 0, months, 0, 12);

         setModel(new DefaultComboBoxModel(months));
         refresh();
      }

      void refresh() {
         owner._isAdjusting = true;
         setSelectedIndex(owner._calendar.get(GregorianCalendar.MONTH));
         owner._isAdjusting = false;
      }
   }

   /**
    * Year chooser limited to `YEAR_MIN`..`YEAR_MAX` and kept in step with `_calendar`.
    */
   private static final class YearSpinBox extends ASASpinBox {
      private final ASACalendar owner;

      YearSpinBox(ASACalendar owner) {
         this.owner = owner;
         _init();
      }

      private void _init() {
         setMinimum(ASACalendar.YEAR_MIN);
         setMaximum(ASACalendar.YEAR_MAX);
         refresh();
      }

      void refresh() {
         owner._isAdjusting = true;
         setValue(owner._calendar.get(GregorianCalendar.YEAR));
         owner._isAdjusting = false;
      }
   }

   /**
    * Six-by-seven grid of one month: each cell shows a day number or stays blank, and the selected
    * cell is the calendar's day. Mouse and key handling keep the selection off blank cells.
    */
   private static final class MonthTable extends ASAMultiList {
      private final ASACalendar owner;

      // This calendar will be always set to day 1 of every given month.
      private GregorianCalendar _workDate;
      /**
       * Calendar constant of the weekday shown in column 0, taken once from the owner's calendar
       * at construction.
       */
      private int _firstDayOfWeek;
      private ASAMultiListTableModel _tableModel;
      private ASAMultiListTableCellRenderer _cellRenderer;
      /**
       * Column of day 1, from 0 to 6.
       */
      private int _firstDayOfMonthOffset;
      /**
       * Number of days in the shown month, for example 29 for a leap February.
       */
      private int _lastDayOfMonth;

      MonthTable(ASACalendar owner) {
         this.owner = owner;
         _workDate = new GregorianCalendar();
         _firstDayOfWeek = owner._calendar.getFirstDayOfWeek();
         _init();
      }

      private void _init() {
         DateFormatSymbols symbols = new DateFormatSymbols();

         String[] shortWeekdays = symbols.getShortWeekdays();
         String[] weekdays = symbols.getWeekdays();

         /*
          * The weekday symbol arrays are indexed from 1 (index 0 is empty).
          * Rotate them so that the locale's first day of the week comes first.
          */
         String[] shortWeekdaysAdj = new String[ASACalendar.COLUMN_COUNT];
         String[] weekdaysAdj = new String[ASACalendar.COLUMN_COUNT];

         // Copy from the first day of the week to the end of the week.
         System.arraycopy(shortWeekdays, _firstDayOfWeek, shortWeekdaysAdj, 0, ASACalendar.COLUMN_COUNT - _firstDayOfWeek + 1);

         // Copy the remaining days from the start of the week, skipping index 0.
         System.arraycopy(shortWeekdays, 1, shortWeekdaysAdj, ASACalendar.COLUMN_COUNT - _firstDayOfWeek + 1, _firstDayOfWeek - 1);

         // For `_firstDayOfWeek` 2, indexes 2..7 fill columns 0..5 and index 1 fills column 6, so
         // the week runs from the second weekday round to the first.
         System.arraycopy(weekdays, _firstDayOfWeek, weekdaysAdj, 0, ASACalendar.COLUMN_COUNT - _firstDayOfWeek + 1);
         System.arraycopy(weekdays, 1, weekdaysAdj, ASACalendar.COLUMN_COUNT - _firstDayOfWeek + 1, _firstDayOfWeek - 1);

         // Column names are the rotated short weekday names; the full names become tooltips.
         _tableModel = new ASAMultiListTableModel(shortWeekdaysAdj, ASACalendar.ROW_COUNT);
         setModel(_tableModel);
         setColumnToolTips(weekdaysAdj);

         // Single-cell selection makes the selected row and column name exactly one day.
         setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         setSorting(false);
         setCellSelectionEnabled(true);
         setShowGrid(false);
         setAutoResizeMode(ASAMultiList.AUTO_RESIZE_ALL_COLUMNS);
         setAutoColumnWidths(false);

         // Centers the day numbers in the shared default renderer, which `_setColumnWidths` also
         // uses for its font.
         _cellRenderer = (ASAMultiListTableCellRenderer)getDefaultRenderer(getColumnClass(0));
         _cellRenderer.setHorizontalAlignment(SwingConstants.CENTER);

         _setColumnWidths();

         JTableHeader tableHeader = getTableHeader();
         tableHeader.setReorderingAllowed(false);
         tableHeader.setResizingAllowed(false);
         tableHeader.setDefaultRenderer(new ASAMultiListTableHeaderRenderer(this, SwingConstants.CENTER));

         refresh();
      }

      /**
       * Gives all seven columns one width: the widest weekday name or day number from 1 to 31,
       * plus twice the column margin and intercell spacing, plus 8.
       */
      private void _setColumnWidths() {
         FontMetrics fm = getFontMetrics(_cellRenderer.getFont());
         int maxWidth = 0;
         TableColumnModel columnModel = getColumnModel();

         for (int i = 0; i < ASACalendar.COLUMN_COUNT; i++)
            maxWidth = Math.max(maxWidth, fm.stringWidth(getColumnName(i)));

         for (int i = 1; i <= 31; i++)
            maxWidth = Math.max(maxWidth, fm.stringWidth(String.valueOf(i)));

         maxWidth += (columnModel.getColumnMargin()+getIntercellSpacing().width)*2+8;

         for(int i = 0; i < ASACalendar.COLUMN_COUNT; i++)
            setColumnWidth(i, maxWidth);
      }

      /**
       * Recomputes the grid layout for the owner's year and month, redraws the cells, then selects
       * the cell of the owner's day. The selection changes made here are not reported back,
       * because `_isAdjusting` is set.
       */
      void refresh() {
         owner._isAdjusting = true;

         _workDate.set(owner._calendar.get(GregorianCalendar.YEAR),
                       owner._calendar.get(GregorianCalendar.MONTH), 1);

         // Shifts the weekday of day 1 so that `_firstDayOfWeek` maps to column 0. For example,
         // day 1 on weekday 4 with first day 1 gives (4 + 7 - 1) % 7 = 3. Adding 7 keeps the sum
         // positive before `%`.
         _firstDayOfMonthOffset = (_workDate.get(GregorianCalendar.DAY_OF_WEEK) + ASACalendar.COLUMN_COUNT - _firstDayOfWeek) % ASACalendar.COLUMN_COUNT;

         _lastDayOfMonth = owner._calendar.getActualMaximum(GregorianCalendar.DATE);

         // A full table-changed event makes the table fetch every cell through `getValueAt` again.
         _tableModel.fireTableChanged(new TableModelEvent(_tableModel));

         int dayIndex = owner._calendar.get(GregorianCalendar.DATE);
         int rowIndex = getRowForDayOfMonth(dayIndex);
         int columnIndex = getColumnForDayOfMonth(dayIndex);

         setRowSelectionInterval(rowIndex, rowIndex);
         setColumnSelectionInterval(columnIndex, columnIndex);

         owner._isAdjusting = false;
      }

      /**
       * Maps a cell to its day by counting cells from the top left and subtracting the offset.
       * With offset 3, cell (0, 3) is 0 + 3 - 3 + 1 = 1. Cells before day 1 or after
       * `_lastDayOfMonth`, and a negative index (no selection), give -1.
       */
      int getDayOfMonthAt(int rowIndex, int columnIndex) {
         if (rowIndex >= 0 && columnIndex >= 0) {
            int dayIndex = rowIndex * ASACalendar.COLUMN_COUNT +
                           columnIndex - _firstDayOfMonthOffset;

            dayIndex++;

            if (dayIndex > 0 && dayIndex <= _lastDayOfMonth)
               return dayIndex;
            else
               return -1;
         }

         return -1;
      }

      /**
       * Inverse of `getDayOfMonthAt`. With offset 3, day 31 is at row (31 + 3 - 1) / 7 = 4.
       */
      int getRowForDayOfMonth(int dayIndex) {
         return (dayIndex + _firstDayOfMonthOffset - 1) / ASACalendar.COLUMN_COUNT;
      }

      /**
       * The remainder within the row: day 31 with offset 3 gives 33 - 4 * 7 = 5.
       */
      int getColumnForDayOfMonth(int dayIndex) {
         int weekIndex = getRowForDayOfMonth(dayIndex);

         return dayIndex + _firstDayOfMonthOffset - 1 - weekIndex * ASACalendar.COLUMN_COUNT;
      }

      public boolean isCellEditable(int rowIndex, int columnIndex) {
         return false;
      }

      public Object getValueAt(int rowIndex, int columnIndex) {
         int dayIndex = getDayOfMonthAt(rowIndex, columnIndex);

         return dayIndex != -1 ? String.valueOf(dayIndex) : null;
      }

      /**
       * A press on a blank cell is consumed so the selection cannot land there; presses outside
       * the grid and on day cells go through as usual.
       */
      protected void processMouseEvent(MouseEvent event) {
         if (event.getID() == MouseEvent.MOUSE_PRESSED) {
            Point point = event.getPoint();
            int row = rowAtPoint(point);
            int column = columnAtPoint(point);

            if(row >= 0 && column >= 0 && getValueAt(row, column) == null) {
               event.consume();
               return;
            }
         }

         super.processMouseEvent(event);
      }

      /**
       * Same rule for drags, so dragging across blank cells leaves the selection on the last day
       * passed.
       */
      protected void processMouseMotionEvent(MouseEvent event) {
         if (event.getID() == MouseEvent.MOUSE_DRAGGED) {
            Point point = event.getPoint();
            int row = rowAtPoint(point);
            int column = columnAtPoint(point);

            if(row >= 0 && column >= 0 && getValueAt(row, column) == null) {
               event.consume();
               return;
            }
         }

         super.processMouseMotionEvent(event);
      }

      /**
       * Only KEY_PRESSED events are reworked; key releases and typed keys go to the table
       * unchanged.
       */
      protected void processKeyEvent(KeyEvent event) {
         if (event.getID() != KeyEvent.KEY_PRESSED) {
            super.processKeyEvent(event);
            return;
         }

         int row = getSelectedRow();
         int column = getSelectedColumn();

         // Navigation keys are mapped onto the day grid from the currently selected cell.
         switch (event.getKeyCode()) {
            case KeyEvent.VK_UP:
               _handleArrowKeyPressed(event, row - 1, column);
               break;

            case KeyEvent.VK_DOWN:
               _handleArrowKeyPressed(event, row + 1, column);
               break;

            case KeyEvent.VK_LEFT:
               _handleArrowKeyPressed(event, row, column - 1);
               break;

            case KeyEvent.VK_RIGHT:
               _handleArrowKeyPressed(event, row, column + 1);
               break;

            case KeyEvent.VK_HOME:
               _handleHomeOrEndKeyPressed(event, row, true);
               break;

            case KeyEvent.VK_END:
               _handleHomeOrEndKeyPressed(event, row, false);
               break;

            case KeyEvent.VK_PAGE_UP:
               _handlePageUpOrPageDownKeyPressed(event, column, true);
               break;

            case KeyEvent.VK_PAGE_DOWN:
               _handlePageUpOrPageDownKeyPressed(event, column, false);
               break;

            case KeyEvent.VK_TAB:
               _handleTabOrShiftTabKeyPressed(event, row, column);
               break;

            default:
               super.processKeyEvent(event);
               break;
         }
      }

      /**
       * A move onto a blank cell inside the grid is swallowed, so the selection stays put. Day
       * cells and targets outside the grid go to the table's own handling.
       */
      private void _handleArrowKeyPressed(KeyEvent event,
                                          int rowIndex,
                                          int columnIndex) {
         if (rowIndex < 0 || rowIndex >= ASACalendar.ROW_COUNT ||
             columnIndex < 0 ||
             columnIndex >= ASACalendar.COLUMN_COUNT ||
             getValueAt(rowIndex, columnIndex) != null)
            super.processKeyEvent(event);
         else
            event.consume();
      }

      /**
       * Home selects the first day in the current row and End the last. The key is always
       * consumed, even when the row holds no day or nothing is selected.
       */
      private void _handleHomeOrEndKeyPressed(KeyEvent event,
                                              int rowIndex,
                                              boolean forward) {
         int start, end, step;

         if (forward) {
            start = 0;
            end = ASACalendar.COLUMN_COUNT;
            step = 1;
         } else {
            start = ASACalendar.COLUMN_COUNT - 1;
            end = -1;
            step = -1;
         }

         for (int i = start; i != end; i += step) {
            if (getValueAt(rowIndex, i) != null) {
               setRowSelectionInterval(rowIndex, rowIndex);
               setColumnSelectionInterval(i, i);
               break;
            }
         }

         event.consume();
      }

      /**
       * Page Up selects the top-most day in the current column and Page Down the bottom-most,
       * without changing month.
       */
      private void _handlePageUpOrPageDownKeyPressed(KeyEvent event,
                                                     int columnIndex,
                                                     boolean forward) {
         int start, end, step;

         if (forward) {
            start = 0;
            end = ASACalendar.ROW_COUNT;
            step = 1;
         } else {
            start = ASACalendar.ROW_COUNT - 1;
            end = -1;
            step = -1;
         }

         for (int i = start; i != end; i += step) {
            if (getValueAt(i, columnIndex) != null) {
               setRowSelectionInterval(i, i);
               setColumnSelectionInterval(columnIndex, columnIndex);
               break;
            }
         }

         event.consume();
      }

      /**
       * Tab moves to the next day and Shift+Tab to the previous one, wrapping around the month.
       * With 30 days, Tab on day 30 gives 1 and Shift+Tab on day 1 gives 30. With no selected day,
       * Tab starts at 1 and Shift+Tab at the last day.
       */
      private void _handleTabOrShiftTabKeyPressed(KeyEvent event,
                                                  int rowIndex,
                                                  int columnIndex) {
         // don't handle ctrl+tab, alt+tab, etc.
         int modifiers = event.getModifiers();
         int dayIndex;

         // Any other modifier combination falls through to the table's normal Tab handling.
         if (modifiers == 0) {
            dayIndex = getDayOfMonthAt(rowIndex, columnIndex);

            if (dayIndex != -1 && dayIndex != _lastDayOfMonth)
               dayIndex++;
            else
               dayIndex = 1;
         } else if (modifiers == InputEvent.SHIFT_MASK) {
            dayIndex = getDayOfMonthAt(rowIndex, columnIndex);

            if (dayIndex != -1 && dayIndex != 1)
               dayIndex--;
            else
               dayIndex = _lastDayOfMonth;
         } else {
            super.processKeyEvent(event);
            return;
         }

         // The row and column of the target day are computed before either selection is changed.
         rowIndex = getRowForDayOfMonth(dayIndex);
         columnIndex = getColumnForDayOfMonth(dayIndex);
         // The row change alone would name another day, so it is held back as adjusting until
         // the column is set too.
         getSelectionModel().setValueIsAdjusting(true);
         setRowSelectionInterval(rowIndex, rowIndex);
         setColumnSelectionInterval(columnIndex, columnIndex);
         getSelectionModel().setValueIsAdjusting(false);

         event.consume();
      }
   }
}
