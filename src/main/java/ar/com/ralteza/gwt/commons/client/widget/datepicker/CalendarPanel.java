package ar.com.ralteza.gwt.commons.client.widget.datepicker;

import ar.com.ralteza.gwt.commons.client.util.DateUtil;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.SourcesTableEvents;
import com.google.gwt.user.client.ui.TableListener;
import com.google.gwt.user.client.ui.Widget;

import java.util.Date;

/**
 * this class is responsible for displaying the calendar itself. Any changes to the look and feel
 * should be made here.
 * 
 */
public class CalendarPanel extends AbsolutePanel implements TableListener {


	DatePicker datePicker = null;
	FlexTable currentMonth = new FlexTable();
	/**
	 * Indexed [row][col] with the same coordinates as the table; row 0 is the header and is never
	 * written, so only rows 1 to 6 hold day numbers or "".
	 */
	String[][] cellValues = new String[7][7];
	private boolean isSaturdaySelectable = false;
	private boolean isSundaySelectable = false;




	private DateTimeFormat dateFormatter = DateTimeFormat.getShortDateFormat();



	/**
	 * 
	 * @param datePicker the encapsulating datePicker
	 */
	public CalendarPanel(DatePicker datePicker) {
		this.datePicker = datePicker;
		init();
	}



	/**
	 * initialize the calendar panel.
	 */
	private void init() {
		setHeight("118px");
		setStyleName("calendarPanel");
		currentMonth.addTableListener(this);
		add(drawCalendar());
	}



	/**
	 * redraw the calendar panel with the new changes
	 */
	public void redrawCalendar() {
		clearCalendar(currentMonth);
		buildMonthHeader(currentMonth);
		buildMonthBody();

	}



	/**
	 * 
	 * @return draw and return the calendar
	 */
	private Widget drawCalendar() {

		currentMonth.setStyleName("monthDates");
		buildMonthHeader(currentMonth);
		buildMonthBody();


		return currentMonth;
	}


	/**
	 * remove all text from the calendar table
	 * 
	 * @param monthBody
	 */
	protected void clearCalendar(FlexTable monthBody) {
		// Clears rows 1 to 5 only; row 6 is overwritten by buildMonthBody, which writes every cell
		// of rows 1 to 6.
		for (int row = 1; row < 6; row++) {
			for (int col = 0; col < 7; col++) {
				monthBody.setText(row, col, "");
			}
		}
	}



	/**
	 * draw the month header
	 * 
	 * @param monthHeader
	 */
	protected void buildMonthHeader(FlexTable monthHeader) {

		// Weekend header cells get the holidayWeek style unless that day is selectable, matching
		// how the body paints those columns.
		if (!isSundaySelectable) {
			monthHeader.setHTML(0, 0,
					"<font id='holidayWeek' class='holidayWeek'>Dom</font>");
		} else {
			monthHeader.setHTML(0, 0,
					"<font id='monthHeader' class='monthHeader'>Dom</font>");
		}

		monthHeader.setHTML(0, 1, "<font id='monthHeader' class='monthHeader'>Lun</font>");
		monthHeader.setHTML(0, 2, "<font id='monthHeader' class='monthHeader'>Mar</font>");
		monthHeader.setHTML(0, 3, "<font id='monthHeader' class='monthHeader'>Mie</font>");
		monthHeader.setHTML(0, 4, "<font id='monthHeader' class='monthHeader'>Jue</font>");
		monthHeader.setHTML(0, 5, "<font id='monthHeader' class='monthHeader'>Vie</font>");

		if (!isSaturdaySelectable) {
			monthHeader.setHTML(0, 6,
					"<font id='holidayWeek' class='holidayWeek'>Sab</font>");
		} else {
			monthHeader.setHTML(0, 6,
					"<font id='monthHeader' class='monthHeader'>Sab</font>");
		}

	}



	/**
	 * draw the month body, assign id's to the cells according to the cell state so that they can be
	 * painted accordingly.
	 */
	protected void buildMonthBody() {

		int selectedDate;
		Date date = datePicker.getCurrentDate();
		FlexTable monthBody = currentMonth;
		// Column index equals weekday, 0 for Sunday through 6 for Saturday, so startWeekDay is the
		// first column of row 1 that gets a day number.
		int startWeekDay = DateUtil.getStartWeekDay(date);
		int numDays = DateUtil.getNumDaysInMonth(date.getMonth(), DateUtil.isLeapYear(date));
		int dayCount = 0;


		// Six rows of seven cells cover any month layout, e.g. a 31 day month starting on Saturday
		// runs from row 1 col 6 to row 6 col 1.
		for (int row = 1; row < 7; row++) {
			for (int col = 0; col < 7; col++) {


				if ((row == 1) && (col < startWeekDay)) {
					monthBody.setText(row, col, "");
					cellValues[row][col] = "";


				} else if (numDays > dayCount) {

					dayCount++;
					selectedDate = dayCount;

					cellValues[row][col] = selectedDate + "";


					// Columns 1 to 5 are weekdays and can show the holiday style; columns 0 and 6
					// are weekends and are painted by the selectable flags.
					if ((col != 0) && (col != 6)) {
						if (isCurrentDate(date, selectedDate)) {
							monthBody.setHTML(row, col, "<font id='currentDate' class='currentDate'>"
									+ selectedDate + "</font>");
						} else if (isHolidayDate(date, selectedDate)) {
							monthBody.setHTML(row, col, "<font id='holiday' class='holiday'>"
									+ selectedDate + "</font>");
						} else {
							monthBody.setHTML(row, col,
									"<font id='calendarDate' class='calendarDate'>" + selectedDate
									+ "</font>");
						}
					} else {

						if (isCurrentDate(date, selectedDate)) {
							monthBody.setHTML(row, col, "<font id='currentDate' class='currentDate'>"
									+ selectedDate + "</font>");
						} else if ((col == 6) && isSaturdaySelectable) {
							monthBody.setHTML(row, col,
									"<font id='holidaySelectable' class='holidaySelectable'>"
									+ selectedDate + "</font>");
						} else if ((col == 0) && isSundaySelectable()) {
							monthBody.setHTML(row, col,
									"<font id='holidaySelectable' class='holidaySelectable'>"
									+ selectedDate + "</font>");
						} else {
							monthBody.setHTML(row, col, "<font id='holiday' class='holiday'>"
									+ selectedDate + "</font>");
						}

					}

					// The selected style is appended to whatever id the cell just received, so a
					// selected holiday cell keeps "holiday" as its first class.
					if (isSelectedDate(date, selectedDate)) {
						currentMonth.setHTML(row, col, "<font id='" + getHtmlClass(row, col)
								+ "' class='" + getHtmlClass(row, col) + " selectedDate'>"
								+ cellValues[row][col] + "</font>");
					}

				} else {
					monthBody.setText(row, col, "");
					cellValues[row][col] = "";
				}


			}
		}
	}



	public void onCellClicked(SourcesTableEvents sender, int row, int col) {

		// Each weekend column is dropped unless its own day is selectable; a cell painted "holiday"
		// is dropped further down.
		if (((col == 0) && !isSundaySelectable) || ((col == 6) && !isSaturdaySelectable)) {
			return;
		}

		String cellValue = cellValues[row][col];
		// Leading blank cells and cells past the month end hold "", so clicks there do nothing.
		if ((null == cellValue) || "null".equals(cellValue) || (cellValue.trim().length() == 0)) {
			return;
		}

		// Compares the whole id, so a holiday cell whose id also carries " selectedDate" is not
		// caught here.
		if ("holiday".equals(getHtmlClass(row, col))) {
			return;
		}

		Date currentDate = datePicker.getCurrentDate();
		// The clicked day is built from the displayed month and year plus the cell text, e.g. cell
		// "15" in a displayed March gives March 15 of that year.
		Date selectedDate = new Date(currentDate.getYear(), currentDate.getMonth(), Integer
				.parseInt(cellValues[row][col]));

		if (datePicker.isMultipleSelection()) {
			if (datePicker.isSelected(selectedDate)) {
				datePicker.removeFromSelectedDates(selectedDate);
				String clazz = getHtmlClass(row, col);
				// Splitting on "selectedDate" keeps the text before it, the original id plus a
				// trailing space.
				currentMonth.setHTML(row, col, "<font id='"
						+ ((clazz != null) ? clazz.split("selectedDate")[0] : "") + "' class='"
						+ ((clazz != null) ? clazz.split("selectedDate")[0] : "") + "'>"
						+ cellValues[row][col] + "</font>");
			} else {
				datePicker.addToSelectedDates(selectedDate);
				currentMonth.setHTML(row, col, "<font id='" + getHtmlClass(row, col)
						+ " selectedDate' class='" + getHtmlClass(row, col) + " selectedDate'>"
						+ cellValues[row][col] + "</font>");
			}
		} else {
			datePicker.setSelectedDate(selectedDate);
			datePicker.hide();
		}
	}



	/**
	 * 
	 * @param row
	 * @param col
	 * @return returns the id asociated to the clicked cell.
	 */
	private String getHtmlClass(int row, int col) {
		// The id is read by parsing the cell HTML again and taking its first child, so every
		// painted cell must have one element with an id as its first child.
		return DOM.getElementProperty(DOM.getFirstChild(new HTML(currentMonth.getHTML(row, col))
				.getElement()), "id");
	}



	/**
	 * 
	 * @param date
	 * @param printedDate
	 * @return true if the printedDate is a holiday date, for more information on how to set the
	 *         holidays check the DatePicker.setHolidays method
	 */
	private boolean isHolidayDate(Date date, int printedDate) {
		// These helpers change the day of the Date passed in, which is the picker's current date
		// itself, so each call moves the current date to printedDate.
		date.setDate(printedDate);
		return datePicker.isHoliday(date);
	}



	/**
	 * 
	 * @param date
	 * @param printedDate
	 * @return true if the printedDate is the date selected for this datePicker.
	 */
	private boolean isSelectedDate(Date date, int printedDate) {
		date.setDate(printedDate);
		return datePicker.isSelected(date);
	}



	/**
	 * 
	 * @param date
	 * @param printedDate
	 * @return true if the printedDate is the current date
	 */
	private boolean isCurrentDate(Date date, int printedDate) {
		date.setDate(printedDate);
		return DateUtil.compareOnlyDate(DateUtil.today(), date);
	}


	/**
	 * @return true if the calendar must treat both saturdays and sundays as selectable cells,
	 *         false otherwise.
	 */

	public boolean isWeekendSelectable() {
		return isSaturdaySelectable && isSundaySelectable;
	}



	public boolean isSaturdaySelectable() {
		return isSaturdaySelectable;
	}


	/**
	 * Sets whether the weekend cells (saturdays and sundays) can be selected
	 * 
	 * @param isWeekendSelectable
	 */

	public void setWeekendSelectable(boolean isWeekendSelectable) {
		setSaturdaySelectable(isWeekendSelectable);
		setSundaySelectable(isWeekendSelectable);
	}

	/**
	 * Sets whether the saturdays can be selected
	 * 
	 * @param isSaturdaySelectable
	 */

	public void setSaturdaySelectable(boolean isSaturdaySelectable) {
		this.isSaturdaySelectable = isSaturdaySelectable;
	}


	public DateTimeFormat getDateFormatter() {
		return dateFormatter;
	}


	public void setDateFormatter(DateTimeFormat dateFormatter) {
		this.dateFormatter = dateFormatter;
	}



	/**
	 * Sets whether the sundays can be selected
	 *
	 * @param isSundaySelectable
	 */
	public void setSundaySelectable(boolean isSundaySelectable) {
		this.isSundaySelectable = isSundaySelectable;
	}

	public boolean isSundaySelectable() {
		return isSundaySelectable;
	}
}
