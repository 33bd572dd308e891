package ar.com.ralteza.gwt.commons.client.widget.datepicker;

import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

import java.util.Date;

/**
 * Month bar above the calendar: "<" and ">" step the picker to the previous or next month.
 */
public class CalendarTraversalPanel extends AbsolutePanel implements ClickListener {

	/**
	 * Indexed by Date.getMonth, 0 for January.
	 */
	private static final String[] MESES = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio",
			"Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};

	DatePicker datePicker;

	private Label previousLink;

	private Label monthLabel;

	private Label nextLink;

	public CalendarTraversalPanel(DatePicker datePicker) {
		this.datePicker = datePicker;
		init();
	}

	public void init() {
		previousLink = new Label("<");
		previousLink.setStyleName("previousMonth");
		previousLink.addClickListener(this);
		// Positions in pixels: "<" at 0, the 135px name at 15, ">" at 155, all inside a 165px bar.
		add(previousLink, 0, 0);
		monthLabel = new Label();
		monthLabel.setStyleName("monthName");
		monthLabel.setWidth("135px");
		monthLabel.setHorizontalAlignment(Label.ALIGN_CENTER);
		add(monthLabel, 15, 0);
		nextLink = new Label(">");
		nextLink.setStyleName("nextMonth");
		nextLink.addClickListener(this);
		add(nextLink, 155, 0);
		setWidth("165px");
		setHeight("16px");
		setStyleName("calendarTraversalPanel");
		setMonthText();
	}

	/**
	 * The current date moves to the first day of the month shown next, since the calendar changes
	 * its day while it draws; any other sender, null included, only refreshes.
	 */
	public void onClick(Widget sender) {
		// Needs a current date on the picker; setMonthText dereferences it whichever sender came.
		Date current = datePicker.getCurrentDate();
		if (sender == nextLink) {
			// Date rolls month 12 over to January of the next year, so no year arithmetic is
			// needed.
			datePicker.setCurrentDate(new Date(current.getYear(), current.getMonth() + 1, 1));
		} else if (sender == previousLink) {
			// Month -1 rolls back to December of the year before.
			datePicker.setCurrentDate(new Date(current.getYear(), current.getMonth() - 1, 1));
		}
		setMonthText();
		datePicker.redrawCalendar();
	}

	/**
	 * The calendar's popup attaches this bar each time it opens, so the name follows the picker's
	 * current month, however it was set.
	 */
	protected void onLoad() {
		setMonthText();
	}

	private void setMonthText() {
		Date current = datePicker.getCurrentDate();
		// getYear counts from 1900, hence the addition.
		monthLabel.setText(MESES[current.getMonth()] + " " + (current.getYear() + 1900));
	}
}
