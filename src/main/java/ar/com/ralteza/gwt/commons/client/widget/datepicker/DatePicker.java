package ar.com.ralteza.gwt.commons.client.widget.datepicker;

import ar.com.ralteza.gwt.commons.client.util.DateUtil;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.KeyboardListener;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This is the main class to be used by users, It can be extended to add new and better behavior
 * (like adding a new panel wich will allow calendar users to add events while they choose a date from
 * the DatePicker). Keep in mind that the DatePicker uses a CalendarPanel to render the calendar,
 * this is a requirement to keep the code ordered thus making the component easier to upgrade,
 * understand and customize.
 *
 */
public abstract class DatePicker extends Composite implements KeyboardListener {


	protected Button calendarButton = new Button();
	protected DockPanel panel;
	/**
	 * Drives which month the calendar shows; only its year and month are used to draw and to build
	 * clicked dates.
	 */
	private Date currentDate = new Date();
	private DatePickerListenerCollection datePickerListeners;
	private DateTimeFormat dateFormatter = DateTimeFormat.getFormat("dd/MM/yyyy");

	/**
	 * Kept sorted after every change; DateUtil.searchIn is applied to it for lookups.
	 */
	private List<Date> selectedDates = new ArrayList<Date>();
	private Date lastSelectedDate = null;
	
	/**
	 * whether this datepicker can select several dates or only one
	 */
	boolean multipleSelection;

	/**
	 * the text box that holds the date selected
	 */
	protected TextBox textBox = null;
	
	/**
	 * Sorted by setHolidays before isHoliday searches it with DateUtil.searchIn; changing the list
	 * afterwards from outside skips that sort.
	 */
	private List<Date> holidays = new ArrayList<Date>();




	/**
	 * 
	 * @param multipleSelection whether this datepicker can select several dates or only one
	 */
	protected DatePicker(boolean multipleSelection) {
		super();
		panel = new DockPanel();
		panel.add(calendarButton, DockPanel.CENTER);
		initWidget(panel);
		this.multipleSelection = multipleSelection;
	}



	/**
	 * shows the panel
	 */
	public abstract void show();

	/**
	 * hides the panel
	 */
	public abstract void hide();

	/**
	 * redraws the calendar panel with any changes made
	 */
	public abstract void redrawCalendar();


	public Date getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(Date currentDate) {
		this.currentDate = currentDate;
	}


	/**
	 * gets the date selected by the user
	 *
	 * @return the date selected by the user
	 */
	public Date getSelectedDate() {
		return lastSelectedDate;
	}

	/**
	 * interface method
	 *
	 * @param aDate wich is now the date selected by the user
	 */
	public void setSelectedDate(Date aDate) {
		setSelectedDate(aDate, true);
	}



	public void setSelectedDate(Date aDate, boolean fireEvents) {

		// The stored date drops its time part; the text box is still formatted from the original
		// aDate.
		lastSelectedDate = DateUtil.getOnlyDate(aDate);
		// When fireEvents is false only the stored date changes; the text box and listeners are
		// left as they are.
		if (fireEvents) {
			if (textBox != null) {
				if (aDate != null) {
					textBox.setText(dateFormatter.format(aDate));
				} else {
					textBox.setText("");
				}
			}
			if (datePickerListeners != null) {
				datePickerListeners.fireSelected(this);
			}

		}

	}

	/**
	 * gets the selected dates by the user
	 *
	 * @return that vector containing the dates selected by the user
	 */
	public List<Date> getSelectedDates() {
		return selectedDates;
	}

	/**
	 * interface method
	 *
	 * @param aDate adds the date selected by the user to a vector containing all the dates selected.
	 */
	public void addToSelectedDates(Date aDate) {
		selectedDates.add(aDate);
		DateUtil.sort(selectedDates);
		if (datePickerListeners != null) {
			datePickerListeners.fireSelected(this);
		}
	}

	/**
	 * @param aDate removes the date selected by the user from a vector containing all the dates
	 *            selected.
	 */
	public void removeFromSelectedDates(Date aDate) {
		// DateUtil.searchIn returns an index, so this is remove(int), removing by position, not by
		// object; a date that is not selected is negative and removes nothing.
		int indice = DateUtil.searchIn(aDate, selectedDates);
		if (indice >= 0) {
			selectedDates.remove(indice);
		}
		DateUtil.sort(selectedDates);
		if (datePickerListeners != null) {
			datePickerListeners.fireUnSelect(this, aDate);
		}
	}

	/**
	 * specifies if the given date is selected
	 *
	 * @param aDate
	 * @return true if the date is currently selected, false otherwise
	 */
	public boolean isSelected(Date aDate) {
		if (isMultipleSelection()) {
			return DateUtil.searchIn(aDate, selectedDates) >= 0;
		} else {
			// In single selection mode the selected date is the last one set, compared only on its
			// date part.
			return DateUtil.compareOnlyDate(lastSelectedDate, aDate);
		}
	}

	public boolean isMultipleSelection() {
		return this.multipleSelection;
	}

	/**
	 * Specifies if the calendar will take the weekends into account to display a date as selectable
	 * or not
	 *
	 * @return true if the calendar will allow to select the weeckend days, false otherwise
	 */
	public abstract boolean isWeekendSelectable();

	/**
	 * Sets whether the weekend cells can be selected
	 *
	 * @param isWeekendSelectable
	 */
	public abstract void setWeekendSelectable(boolean isWeekendSelectable);


	protected DateTimeFormat getDateFormatter() {
		return dateFormatter;
	}


	public void setDateFormat(DateTimeFormat dateFormat) {
		this.dateFormatter = dateFormat;
	}


	protected void todayLinkPressed() {

		// The today link does nothing in multiple selection mode.
		if ( !isMultipleSelection()) {
			setSelectedDate(new Date());
			hide();
		}
	}


	protected void cancel() {

		// Listeners are notified before cancelLinkPressed runs; accept uses the same order.
		if (datePickerListeners != null) {
			datePickerListeners.fireCancel(this);
		}
		cancelLinkPressed();
	}




	protected abstract void cancelLinkPressed();

	protected void accept() {

		if (datePickerListeners != null) {
			datePickerListeners.fireAccept(this);
		}

		acceptLinkPressed();
	}


	protected abstract void acceptLinkPressed();


	/**
	 * @param aDate
	 * @return true if aDate is a Holiday date, false otherwise
	 */
	protected boolean isHoliday(Date aDate) {
		return DateUtil.searchIn(aDate, holidays) >= 0;
	}

	/**
	 *
	 * @param holidays the list of holiday dates, it gets sorted
	 */
	public void setHolidays(List<Date> holidays) {
		// The given list is kept, not copied, and sorted in place, so the caller sees its order
		// change.
		this.holidays = holidays;
		DateUtil.sort(holidays);
	}


	public void addListener(DatePickerListener listener) {
		if (datePickerListeners == null) {
			datePickerListeners = new DatePickerListenerCollection();
		}
		datePickerListeners.add(listener);

	}


	public void removeListener(DatePickerListener listener) {
		// Creates an empty collection when none exists, so removal needs no null check.
		if (datePickerListeners == null) {
			datePickerListeners = new DatePickerListenerCollection();
		}
		datePickerListeners.remove(listener);
	}



	/**
	 * Adds a style to the entire DatePicker (maily what is outside of the calendar, aka: the button)
	 *
	 * @param styleName
	 */
	@Override
	public void addStyleName(String styleName) {
		super.addStyleName(styleName);
	}

	/**
	 * Adds a style to the calendar button
	 *
	 * @param styleName
	 */
	public void addButtonStyleName(String styleName) {
		calendarButton.addStyleName(styleName);
	}

	/**
	 * Not used. All this methos are here to make this class to implement a KeyboardListener
	 */
	public void onKeyDown(Widget sender, char keyCode, int modifiers) {

	}


	/**
	 * Not used.
	 */
	public void onKeyPress(Widget sender, char keyCode, int modifiers) {

	}


	/**
	 * Not used.
	 */
	public void onKeyUp(Widget sender, char keyCode, int modifiers) {

	}



	public void setTextBox(TextBox textBox) {
		this.textBox = textBox;
	}

	public TextBox getTextBox() {
		if (textBox == null) {
			textBox = new TextBox();
		}
		return textBox;
	}
	
	
	
	public abstract boolean isOpen();
	
	
	
	public String getSelectedDateAsString() {
		// With no selected date this is "", as in the text box.
		return getSelectedDate() == null ? "" : getDateFormatter().format(getSelectedDate());
	}
	
	
	
	public void resetSelectedDates() {
		getSelectedDates().clear();
		redrawCalendar();
	}
	


	/**
	 * Given the fact that the DatePicker is a bunch of widgets it enables or disables each widget
	 * that (it is likely to) need to be enabled or not.
	 */
	public void setEnabled(boolean enabled) {
		calendarButton.setEnabled(enabled);
		if (textBox != null) {
			textBox.setEnabled(enabled);
		}
	}



}
