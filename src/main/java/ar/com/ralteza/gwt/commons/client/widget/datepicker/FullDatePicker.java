/*
 * Extends the simple picker so that each constructor, after the parent has built the popup
 * calendar, also shows the date text box beside it.
 */
package ar.com.ralteza.gwt.commons.client.widget.datepicker;

import com.google.gwt.user.client.ui.DockPanel;

public class FullDatePicker extends SimpleDatePicker {

	public FullDatePicker(boolean multipleSelection, boolean autoHide) {
		super(multipleSelection, autoHide);
		// getTextBox creates the box and its keyboard listener on first call, so the box arrives
		// already wired to the picker.
		panel.add(getTextBox(), DockPanel.WEST);
	}

	public FullDatePicker(boolean multipleSelection) {
		super(multipleSelection);
		panel.add(getTextBox(), DockPanel.WEST);
	}

	public FullDatePicker(String name) {
		super(name);
		panel.add(getTextBox(), DockPanel.WEST);
	}

}
