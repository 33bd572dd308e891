package ar.com.ralteza.gwt.commons.client.widget.datepicker;

import com.google.gwt.user.client.EventListener;

import java.util.Date;
import java.util.List;

/**
 * this is the interface to be imlemented by the listener of the DatePicker, it is very useful if
 * you don't want to have a callback for all the action taken in the DatePicker.
 * 
 */
public interface DatePickerListener extends EventListener {

	/**
	 * called when the user clicks on the "Accept" link
	 * 
	 * @param sender
	 * @param selectedDates
	 */
	void onAccept(DatePicker sender, List<Date> selectedDates);
	
	/**
	 * called when the user clicks on the "Cancel" link
	 * 
	 * @param sender
	 */
	void onCancel(DatePicker sender);
	
	/**
	 * called when the user selects a date
	 * 
	 * @param sender
	 * @param selectedDate
	 */
	void onSelect(DatePicker sender, Date selectedDate);
	
	/**
	 * called when the user un selects a date
	 * 
	 * @param sender
	 * @param unSelectedDate
	 */
	void onUnSelect(DatePicker sender, Date unSelectedDate);


}
