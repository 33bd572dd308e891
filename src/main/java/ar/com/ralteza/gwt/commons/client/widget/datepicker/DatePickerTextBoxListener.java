package ar.com.ralteza.gwt.commons.client.widget.datepicker;

import ar.com.ralteza.gwt.commons.client.window.MessageWindow;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.KeyboardListener;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;

import java.util.Date;
import java.util.List;

/**
 * A specialized listener to implement the functionality expected when using the DatePicker in
 * conjuntion with it's associated textBox
 * 
 */
public class DatePickerTextBoxListener implements DatePickerListener, KeyboardListener {
	
	private DatePicker datePicker;
	private TextBox textBox;
	/**
	 * These flags belong to this listener, kept apart from the calendar panel's flags of the same
	 * names.
	 */
	private boolean isSaturdaySelectable = false;
	private boolean isSundaySelectable = false;
	


	public DatePickerTextBoxListener(DatePicker datePicker, TextBox textBox) {
		this.datePicker = datePicker;
		this.textBox = textBox;
	}



	public DatePickerTextBoxListener(DatePicker datePicker, TextBox textBox,
			boolean isSaturdaySelectable) {
		
		this.datePicker = datePicker;
		this.textBox = textBox;
		this.isSaturdaySelectable = isSaturdaySelectable;
	}
	
	
	public void onAccept(DatePicker sender, List selectedDates) {

		if (datePicker.getSelectedDate() != null) {
			textBox.setText(datePicker.getSelectedDateAsString());
		}

	}



	public void onCancel(DatePicker sender) {

		// there's nothing to do here

	}



	public void onSelect(DatePicker sender, Date selectedDate) {

		// Only updates the text box while the picker is open, so a date typed and parsed in
		// onKeyUp does not rewrite the text the user is typing; multiple selection has no single
		// date to show.
		if (datePicker.isOpen() && datePicker.getSelectedDate() != null) {
			// this means that the user selected this date from the calendar, through the
			// panel's GUI
			textBox.setText(datePicker.getSelectedDateAsString());
		}

	}



	public void onUnSelect(DatePicker sender, Date unSelectedDate) {

		// there's nothing to do here
		
	}



	public void onBrowserEvent(Event event) {

		// there's nothing to do here

	}
	
	
	
	
	


	public void onKeyDown(Widget sender, char keyCode, int modifiers) {

		// there's nothing to do here
		
	}



	public void onKeyPress(Widget sender, char keyCode, int modifiers) {

		// there's nothing to do here
		
	}



	public void onKeyUp(Widget sender, char keyCode, int modifiers) {

		Date selectedDate = null;
		
		try {
			// Parsing begins only when the text reaches the box's max length, so that length must
			// equal the length of a full date in the picker's format, e.g. 10 for "dd/MM/yyyy".
			if ((textBox.getText().length() == textBox.getMaxLength()) && !isControlCharacter(keyCode)) {
				selectedDate = datePicker.getDateFormatter().parse(textBox.getText());
				// Holiday, Sunday and Saturday rules are checked in this order; each rejection
				// clears the text and keeps the previous selection.
				if (datePicker.isHoliday(selectedDate)) {
					MessageWindow.alert("la fecha ingresada es un feriado");
					selectedDate = null;
					textBox.setText("");
				} else if ((selectedDate.getDay() == 0) && !isSundaySelectable) {
					MessageWindow.alert("Debe ingresar un dia h\u00e1bil");
					selectedDate = null;
					textBox.setText("");
				} else if ((selectedDate.getDay() == 6) && !isSaturdaySelectable) {
					MessageWindow.alert("Debe ingresar un dia h\u00e1bil");
					selectedDate = null;
					textBox.setText("");
				} else {
					datePicker.setSelectedDate(selectedDate);
				}
			} else if (!isControlCharacter(keyCode)) {
				// Incomplete text clears the selection quietly, with no listener events and no
				// change to the text box; arrow, Home and End keys change no text and clear nothing.
				if (datePicker.getSelectedDate() != null) {
					datePicker.setSelectedDate(null, false);
				}
			}
		} catch (Exception e) {
			// Any exception in the block, parse failures among them, ends up here and clears the
			// text.
			MessageWindow.alert("El formato de la fecha debe ser DD/MM/AAAA");
			selectedDate = null;
			textBox.setText("");
			if (datePicker.getSelectedDate() != null) {
				datePicker.setSelectedDate(null, false);
			}
		}
		
		
		
	}
	/**
	 * 
	 * @param keyCode
	 * @return true if keyCode corresponds to an special character (end of line keys, arrow keys, etc)
	 */
	private boolean isControlCharacter(int keyCode) {

		// Arrow, Home and End keys do not change the text, so a full box is not checked again when
		// they are pressed.
		switch (keyCode) {
			case KeyboardListener.KEY_END :
				return true;
			case KeyboardListener.KEY_HOME :
				return true;
			case KeyboardListener.KEY_LEFT :
				return true;
			case KeyboardListener.KEY_UP :
				return true;
			case KeyboardListener.KEY_RIGHT :
				return true;
			case KeyboardListener.KEY_DOWN :
				return true;
		}

		return false;
	}


	/**
	 * Sets the sundays to be selectable instead of holidays
	 * 
	 * @param isSundaySelectable
	 */
	public void setSundaySelectable(boolean isSundaySelectable) {
		this.isSundaySelectable = isSundaySelectable;
	}

	public boolean isSundaySelectable() {
		return isSundaySelectable;
	}
	
	
	/**
	 * Sets the saturdays to be selectable instead of holidays
	 * 
	 * @param isSaturdaySelectable
	 */
	public void setSaturdaySelectable(boolean isSaturdaySelectable) {
		this.isSaturdaySelectable = isSaturdaySelectable;
	}

	public boolean isSaturdaySelectable() {
		return isSaturdaySelectable;
	}
	}
