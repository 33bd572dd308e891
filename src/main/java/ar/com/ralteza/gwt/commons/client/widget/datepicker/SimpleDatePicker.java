/*
 * Drop-down date picker: a click on the parent's calendar button calls show, which redraws the day
 * grid and then opens a popup below or beside the picker. The popup holds, top to bottom, the
 * month traversal bar, the day grid and the today/accept/cancel bar. The constructor must create
 * the three panels before addCalendar, which stacks them in the vertical panel and puts that panel
 * in the popup. Weekend selectability is stored in the calendar panel and copied into the text box
 * listener once a text box exists.
 */
package ar.com.ralteza.gwt.commons.client.widget.datepicker;

import ar.com.ralteza.gwt.commons.client.util.DateUtil;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

public class SimpleDatePicker extends DatePicker implements ClickListener {

	protected PopupPanel calendarPopup;

	protected VerticalPanel vertPanel = new VerticalPanel();

	protected CalendarPanel calendarPanel = null;

	protected TodayPanel todayPanel = null;

	protected CalendarTraversalPanel calendarTraversalPanel = null;

	/**
	 * Stays null until getTextBox or setTextBox runs, which is why the weekend setters test it
	 * before use.
	 */
	private DatePickerTextBoxListener listener = null;

	/**
	 * Placement flags read by showCalendar; when none is set the popup opens below the picker.
	 */
	private boolean rightDeploy = false;
	
	private boolean topDeploy =false;
	
	private boolean leftDeploy = false;

	public SimpleDatePicker(boolean multipleSelection, boolean autoHide) {
		super(multipleSelection);
		init();
		// Each panel gets this picker as its owner, and calendarPanel must exist before the
		// weekend methods or initTextBox read it.
		this.calendarPanel = new CalendarPanel(this);
		this.calendarTraversalPanel = new CalendarTraversalPanel(this);
		// The today link appears only in single selection; with multiple selection the bar shows
		// an accept link instead.
		this.todayPanel = new TodayPanel(this, !this.isMultipleSelection());
		this.calendarPopup = new PopupPanel(autoHide);
		addCalendar();
	}

	public SimpleDatePicker(boolean multipleSelection) {
		this(multipleSelection, false);
	}

	public SimpleDatePicker(String name) {
		this(false);
		// The name is written as a property of the picker's root element after the full
		// constructor chain has run.
		DOM.setElementProperty(this.getElement(), "name", name);
	}

	private void init() {
		this.calendarButton.setStyleName("datepicker");
		this.calendarButton.addClickListener(this);
	}

	private void addCalendar() {
		this.vertPanel.add(this.calendarTraversalPanel);
		this.vertPanel.add(this.calendarPanel);
		this.vertPanel.add(this.todayPanel);
		this.calendarPopup.add(this.vertPanel);
	}

	private void showCalendar() {
		this.calendarPopup.show();
		// The flags are checked in order right, top, left, and the first true one wins. Right puts
		// the 165px-wide popup so it ends at the picker's left edge, 4px below it. Top puts it
		// 124px above, so the 120px-high popup ends 4px above the picker. Left shifts it 180px
		// left. The default aligns it with the picker's left edge.
		if (this.rightDeploy)
			this.calendarPopup.setPopupPosition(this.getAbsoluteLeft() - 165,
					this.getAbsoluteTop() + this.getOffsetHeight() + 4);
		else if (this.topDeploy)
			this.calendarPopup.setPopupPosition(this.getAbsoluteLeft(),
					this.getAbsoluteTop() - 124);
		else if (this.leftDeploy)
			this.calendarPopup.setPopupPosition(this.getAbsoluteLeft() - 180,
					this.getAbsoluteTop() + this.getOffsetHeight() + 4);	
		else
			this.calendarPopup.setPopupPosition(this.getAbsoluteLeft(),
					this.getAbsoluteTop() + this.getOffsetHeight() + 4);
		this.calendarPopup.setHeight("120px");
		this.calendarPopup.setWidth("165px");
		this.calendarPopup.addStyleName("popupPanel");
	}

	public boolean isRightDeploy() {
		return this.rightDeploy;
	}

	public void setRightDeploy(boolean rightDeploy) {
		this.rightDeploy = rightDeploy;
	}

	public void hideCalendar() {
		this.calendarPopup.hide();
	}

	public void redrawCalendar() {
		this.calendarPanel.redrawCalendar();
	}

	public void show() {
		redrawCalendar();
		showCalendar();
	}

	public void hide() {
		hideCalendar();
	}

	public void onClick(Widget sender) {
		show();

	}

	public boolean isWeekendSelectable() {
		return calendarPanel.isWeekendSelectable();
	}

	public boolean isSaturdaySelectable() {
		return calendarPanel.isSaturdaySelectable();
	}

	public boolean isSundaySelectable() {
		return calendarPanel.isSundaySelectable();
	}

	public void setWeekendSelectable(boolean isWeekendSelectable) {
		calendarPanel.setWeekendSelectable(isWeekendSelectable);
		// Setting the weekend can change both days, so both flags are copied from the panel
		// instead of passing the argument through.
		if (this.listener != null) {
			this.listener.setSaturdaySelectable(calendarPanel
					.isSaturdaySelectable());
			this.listener.setSundaySelectable(calendarPanel
					.isSundaySelectable());
		}
	}

	public void setSaturdaySelectable(boolean isSaturdaySelectable) {
		calendarPanel.setSaturdaySelectable(isSaturdaySelectable);
		if (this.listener != null)
			this.listener.setSaturdaySelectable(calendarPanel
					.isSaturdaySelectable());
	}

	public void setSundaySelectable(boolean isSundaySelectable) {
		calendarPanel.setSundaySelectable(isSundaySelectable);
		if (this.listener != null)
			this.listener.setSundaySelectable(calendarPanel
					.isSundaySelectable());
	}

	public void setDateFormat(DateTimeFormat dateFormat) {
		super.setDateFormat(dateFormat);
		// The parent stores the format first; the same formatter is then pushed to the grid and
		// the bottom bar so all three format dates alike.
		this.calendarPanel.setDateFormatter(getDateFormatter());
		this.todayPanel.setDateFormatter(getDateFormatter());
	}

	protected void acceptLinkPressed() {
		hide();
	}

	protected void cancelLinkPressed() {
		// Cancel empties the parent's selected-date collection before hiding, while accept hides
		// and keeps the selection.
		super.getSelectedDates().clear();
		hide();
	}

	protected void todayLinkPressed() {
		super.todayLinkPressed();
	}

	public void addPopupStyleName(String style) {
		this.calendarPopup.addStyleName(style);
	}
	
	public void removePopupStyleName(String style) {
		this.calendarPopup.removeStyleName(style);
	}

	/**
	 * @param textBox
	 *            The Textbox to set.
	 * @uml.property name="textBox"
	 */
	public void setTextBox(TextBox textBox) {
		this.textBox = textBox;
		initTextBox();
	}

	/**
	 * @return Returns the textBox.
	 * @uml.property name="textBox"
	 */
	public TextBox getTextBox() {
		// The box is built only on the first call; later calls return the same instance without
		// adding another listener.
		if (this.textBox == null) {
			this.textBox = new TextBox();
			this.textBox.setVisibleLength(12);
			this.textBox.setMaxLength(10);
			this.textBox.setWidth("75px");
			initTextBox();
		}
		return this.textBox;
	}

	private void initTextBox() {
		// The listener starts with the current Saturday and Sunday flags, and later changes reach
		// it through the weekend setters.
		this.listener = new DatePickerTextBoxListener(this, this.textBox);
		this.listener.setSaturdaySelectable(calendarPanel
				.isSaturdaySelectable());
		this.listener.setSundaySelectable(calendarPanel.isSundaySelectable());
		addListener(listener);
		this.textBox.addKeyboardListener(listener);
	}

	public boolean isOpen() {
		// Uses attachment to the page as the open test.
		return calendarPopup.isAttached();
	}

	public void clearSelectedDate() {
		setSelectedDate(null);
	}

	/**
	 * Moves to today and clears every selection, then runs the traversal panel's click handler
	 * with a null sender. Today is selected last, so the reset ends with today as the only
	 * selected date.
	 */
	public void resetCalendar() {
		setCurrentDate(DateUtil.today());
		this.resetSelectedDates();
		this.clearSelectedDate();
		this.calendarTraversalPanel.onClick(null);
		this.setSelectedDate(DateUtil.today());
	}

	public void setTopDeploy(boolean topDeploy) {
		this.topDeploy = topDeploy;
	}

	public boolean isTopDeploy() {
		return this.topDeploy;
	}

	public boolean isLeftDeploy() {
		return this.leftDeploy;
	}

	public void setLeftDeploy(boolean leftDeploy) {
		this.leftDeploy = leftDeploy;
	}
}
