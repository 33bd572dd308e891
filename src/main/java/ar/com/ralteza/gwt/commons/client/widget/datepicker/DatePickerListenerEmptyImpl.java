package ar.com.ralteza.gwt.commons.client.widget.datepicker;

import com.google.gwt.user.client.Event;

import java.util.Date;
import java.util.List;

/**
 * This is a class o don't start from nothing when trying to implement the DatePickerListener
 * 
 */
public class DatePickerListenerEmptyImpl implements DatePickerListener {

	
	/**
	 * Raw List parameter so the signature still implements onAccept(DatePicker, List<Date>).
	 */
	public void onAccept(DatePicker sender, List selectedDates) {

		// nothing here

	}

	
	public void onCancel(DatePicker sender) {

		// nothing here

	}

	
	public void onSelect(DatePicker sender, Date selectedDate) {

		// nothing here

	}

	
	public void onUnSelect(DatePicker sender, Date unSelectedDate) {

		// nothing here

	}

	
	/**
	 * Needed because DatePickerListener extends EventListener.
	 */
	public void onBrowserEvent(Event event) {

		// nothing here

	}

}
