/*
 * Bottom bar of the picker popup. It always holds a cancel label, plus either a today label or an
 * accept label, and it forwards clicks on them to the owning DatePicker. Its formatter defaults to
 * the short date format and is replaced through the picker's setDateFormat.
 */
package ar.com.ralteza.gwt.commons.client.widget.datepicker;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

public class TodayPanel extends AbsolutePanel implements ClickListener {

	DatePicker datePicker;

	private DateTimeFormat dateFormatter = DateTimeFormat.getShortDateFormat();

	private Label todayLink;

	private Label acceptLink;

	private Label cancelLink;

	public TodayPanel(DatePicker datePicker, boolean showToday) {
		this.datePicker = datePicker;
		init(showToday);
	}

	public void init(boolean showToday) {
		cancelLink = new Label();
		cancelLink.setStyleName("cancelLink");
		cancelLink.addClickListener(this);
		add(cancelLink);
		if (showToday) {
			// Only the today label has text; cancel and accept have none, so their look comes from
			// their style names.
			todayLink = new Label("Hoy");
			todayLink.setStyleName("todayLink");
			todayLink.addClickListener(this);
			add(todayLink);
		} else {
			acceptLink = new Label();
			acceptLink.setStyleName("acceptLink");
			acceptLink.addClickListener(this);
			add(acceptLink);
		}
		setWidth("165px");
		setHeight("16px");
		setStyleName("todayPanel");

	}
	
	
	public DateTimeFormat getDateFormatter() {
		return dateFormatter;
	}

	public void setDateFormatter(DateTimeFormat dateFormatter) {
		this.dateFormatter = dateFormatter;
	}

	/**
	 * Only one of todayLink and acceptLink is created, and the other stays null. Comparing the
	 * sender to null is false, so the missing label never matches.
	 */
	public void onClick(Widget sender) {
		if (sender.equals(todayLink)) {
			datePicker.todayLinkPressed();
		} else if (sender.equals(cancelLink)) {
			datePicker.cancel();
		}else if (sender.equals(acceptLink)) {
			datePicker.accept();
		}
	}

}
