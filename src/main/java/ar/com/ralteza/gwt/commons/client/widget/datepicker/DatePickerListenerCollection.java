/*
 * Sends a DatePicker's accept, cancel, select and unselect events to each registered listener in
 * list order; as an ArrayList, listeners are added and removed with the list's own methods.
 */
package ar.com.ralteza.gwt.commons.client.widget.datepicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatePickerListenerCollection extends ArrayList<DatePickerListener> {

	public void fireAccept(DatePicker sender) {
		for (DatePickerListener listener : this) {
			if (sender.isMultipleSelection()) {
				// Listeners get the picker's own selected-dates list, not a copy.
				listener.onAccept(sender, sender.getSelectedDates());
			} else {
				// a normal selection is considered a unique selected date
				// made by the user
				List dates = new ArrayList<Date>();
				// A null selected date still yields a one-element list.
				dates.add(sender.getSelectedDate());
				listener.onAccept(sender, dates);
			}
		}
	}
	


	public void fireCancel(DatePicker sender) {

		for (DatePickerListener listener : this) {
			listener.onCancel(sender);
		}

	}

	public void fireSelected(DatePicker sender) {

		for (DatePickerListener listener : this) {
			// Listeners get the last single selected date, not a date just added to the
			// multiple-selection list.
			listener.onSelect(sender, sender.getSelectedDate());
		}

	}
	
	public void fireUnSelect(DatePicker sender, Date unSelectedDate) {

		for (DatePickerListener listener : this) {
			listener.onUnSelect(sender, unSelectedDate);
		}
		
	}
	


}
