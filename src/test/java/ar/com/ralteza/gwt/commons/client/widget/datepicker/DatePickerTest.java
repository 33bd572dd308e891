/*
 * GWT client tests that drive the date picker widgets and the date helpers, reading the widgets'
 * package-visible panels and firing simulated clicks and key-ups. Most tests build a picker
 * showing March 2030 through the helpers below. They click day cells by grid position and then
 * check the selected dates, cell styles, listener events, typed input and month navigation. Each
 * picker is added to the root panel, so its popup and buttons can take DOM events.
 */
package ar.com.ralteza.gwt.commons.client.widget.datepicker;

import static ar.com.ralteza.gwt.commons.client.Eventos.capturarAlertas;
import static ar.com.ralteza.gwt.commons.client.Eventos.click;
import static ar.com.ralteza.gwt.commons.client.Eventos.ultimaAlerta;

import ar.com.ralteza.gwt.commons.client.util.DateUtil;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The deprecated Date constructor takes the year minus 1900 and a zero-based month, so new
 * Date(130, 2, 5) is 5 March 2030; rawtypes and unchecked cover the raw List of the listener
 * callbacks.
 */
@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public class DatePickerTest extends GWTTestCase {

	// March 2030 starts on a Friday: row 2 holds Sunday 3 (col 0) to Saturday 9 (col 6).
	private static final Date D5 = new Date(130, 2, 5);
	private static final Date D6 = new Date(130, 2, 6);
	private static final Date D7 = new Date(130, 2, 7);

	public String getModuleName() {
		return "ar.com.ralteza.gwt.commons.CommonsTest";
	}

	// Listener that records the name of each callback in call order, so tests can assert exact
	// event sequences.
	static class Registro extends DatePickerListenerEmptyImpl {
		List<String> eventos = new ArrayList<String>();
		List fechas;

		public void onSelect(DatePicker sender, Date selectedDate) {
			eventos.add("select");
		}

		public void onUnSelect(DatePicker sender, Date unSelectedDate) {
			eventos.add("unselect");
		}

		public void onAccept(DatePicker sender, List selectedDates) {
			eventos.add("accept");
			// Copies the accepted list, so the assertion sees the dates as they were at accept
			// time even if the picker changes its own list later.
			fechas = new ArrayList(selectedDates);
		}

		public void onCancel(DatePicker sender) {
			eventos.add("cancel");
		}
	}

	/** A picker on the page showing March 2030. */
	private FullDatePicker picker(boolean multiple) {
		FullDatePicker p = new FullDatePicker(multiple);
		RootPanel.get().add(p);
		mostrarMes(p, new Date(130, 2, 1));
		return p;
	}

	private static void mostrarMes(SimpleDatePicker p, Date fecha) {
		p.setCurrentDate(fecha);
		// Calls the traversal panel's click handler directly with no event widget, so the grid
		// follows the date just set without clicking an arrow.
		p.calendarTraversalPanel.onClick(null);
	}

	private static Element cell(SimpleDatePicker p, int row, int col) {
		// Grid row 0 is not a week: weeks fill rows 1 to 6, with Sunday in column 0, as the loop
		// over rows 1..6 and cellValues[1][1] for Monday 1 April show.
		return p.calendarPanel.currentMonth.getCellFormatter().getElement(row, col);
	}

	private static String clase(SimpleDatePicker p, int row, int col) {
		// The style sits on the cell's first child, for example "holiday" or "currentDate".
		return cell(p, row, col).getFirstChildElement().getClassName();
	}

	private static String mes(SimpleDatePicker p) {
		// Widget 1 of the traversal bar is the month label; widget 0 moves back a month and widget
		// 2 moves forward.
		return ((Label) p.calendarTraversalPanel.getWidget(1)).getText();
	}

	/** Opens the calendar, drawn anew, and clicks the cell. */
	private static void clickDia(SimpleDatePicker p, int row, int col) {
		// Showing first is needed because a single-selection click closes the popup, and later
		// clicks in the same test would otherwise hit a hidden calendar.
		p.show();
		click(cell(p, row, col));
	}

	private static void escribir(FullDatePicker p, String texto) {
		p.getTextBox().setText(texto);
		// Setting the text alone fires no event; the key-up is what makes the picker parse the
		// box.
		DomEvent.fireNativeEvent(Document.get().createKeyUpEvent(false, false, false, false, '0'),
				p.getTextBox());
	}

	public void testSearchInYCompareOnlyDateIgnoranLaHora() {
		List<Date> fechas = new ArrayList<Date>(Arrays.asList(new Date(130, 2, 9), new Date(130, 2,
				5, 18, 30), new Date(130, 2, 1, 9, 0)));
		// Sorting is by full timestamp, so the 09:00 date on 1 March comes first.
		DateUtil.sort(fechas);
		assertEquals(new Date(130, 2, 1, 9, 0), fechas.get(0));
		// The stored date is 5 March at 18:30, but the search ignores the time and finds it at
		// index 1 when searching with 07:00.
		assertEquals(1, DateUtil.searchIn(new Date(130, 2, 5, 7, 0), fechas));
		assertTrue(DateUtil.searchIn(D6, fechas) < 0);
		assertTrue(DateUtil.compareOnlyDate(new Date(130, 2, 5, 23, 59), new Date(130, 2, 5, 0, 1)));
		assertFalse(DateUtil.compareOnlyDate(D5, D6));
		assertFalse(DateUtil.compareOnlyDate(null, D5));
		assertFalse(DateUtil.compareOnlyDate(D5, null));
		assertNull(DateUtil.getOnlyDate(null));
	}

	public void testFebreroBisiesto() {
		Date febrero = new Date(128, 1, 10);
		assertTrue(DateUtil.isLeapYear(febrero));
		// Year 200 + 1900 = 2100 is divisible by 100 but not by 400, so it is not leap; 2000 (100)
		// is.
		assertFalse(DateUtil.isLeapYear(new Date(200, 0, 1)));
		assertTrue(DateUtil.isLeapYear(new Date(100, 0, 1)));
		// Months are zero-based here too, so 1 is February.
		assertEquals(29, DateUtil.getNumDaysInMonth(1, true));
		assertEquals(28, DateUtil.getNumDaysInMonth(1, false));
		assertEquals(31, DateUtil.getNumDaysInMonth(0, false));
		// 1 February 2028 is a Tuesday.
		assertEquals(2, DateUtil.getStartWeekDay(febrero));
	}

	public void testTraversalDesdeEl31DeEnero() {
		FullDatePicker p = picker(false);
		// Starting on 31 January checks that moving forward lands in February, which has no 31st,
		// and not past it.
		p.setCurrentDate(new Date(126, 0, 31));
		p.show();
		assertEquals("Enero 2026", mes(p));
		click(p.calendarTraversalPanel.getWidget(2));
		assertEquals("Febrero 2026", mes(p));
		assertEquals(1, p.getCurrentDate().getMonth());
		click(p.calendarTraversalPanel.getWidget(0));
		assertEquals("Enero 2026", mes(p));
	}

	public void testSeleccionSimplePorClick() {
		FullDatePicker p = new FullDatePicker(false);
		RootPanel.get().add(p);
		Registro registro = new Registro();
		p.addListener(registro);
		click(p.calendarButton);
		assertTrue(p.isOpen());
		// A fresh picker shows the current month, which gives the expected label without
		// hardcoding today.
		assertEquals(mes(new FullDatePicker(false)), mes(p));
		String hoy = "" + new Date().getDate();
		for (int row = 1; row < 7; row++) {
			for (int col = 0; col < 7; col++) {
				// Cells hold day numbers as strings and "" outside the month, so only one cell can
				// match today.
				if (hoy.equals(p.calendarPanel.cellValues[row][col])) {
					assertEquals("currentDate", clase(p, row, col));
				}
			}
		}
		click(p.todayPanel.getWidget(1));
		assertEquals(DateUtil.today(), p.getSelectedDate());
		assertFalse(p.isOpen());

		mostrarMes(p, new Date(130, 2, 1));
		clickDia(p, 2, 3);
		assertEquals(D6, p.getSelectedDate());
		assertEquals("06/03/2030", p.getTextBox().getText());
		// Two selects: one from the today button and one from the day click.
		assertEquals(Arrays.asList("select", "select"), registro.eventos);
		assertFalse(p.isOpen());
	}

	public void testFeriadosYFinesDeSemana() {
		FullDatePicker p = picker(false);
		// D6 is Wednesday 6 March, at row 2, column 3.
		p.setHolidays(new ArrayList<Date>(Arrays.asList(D6)));
		clickDia(p, 2, 3);
		assertEquals("holiday", clase(p, 2, 3));
		assertEquals("holiday", clase(p, 2, 6));
		assertEquals("holiday", clase(p, 2, 0));
		clickDia(p, 2, 6);
		// Neither the Saturday nor the Sunday click selects anything while weekends are not
		// selectable.
		clickDia(p, 2, 0);
		assertNull(p.getSelectedDate());

		p.setSundaySelectable(true);
		clickDia(p, 2, 0);
		assertEquals(new Date(130, 2, 3), p.getSelectedDate());
		// Enabling Sundays alone leaves Saturday 9 blocked, so the selection stays on the 3rd.
		clickDia(p, 2, 6);
		assertEquals(new Date(130, 2, 3), p.getSelectedDate());
		p.setSaturdaySelectable(true);
		clickDia(p, 2, 6);
		assertEquals(new Date(130, 2, 9), p.getSelectedDate());

		FullDatePicker q = picker(false);
		q.setWeekendSelectable(true);
		click(q.calendarButton);
		// A weekend cell that can be chosen gets "holidaySelectable" in place of "holiday".
		assertEquals("holidaySelectable", clase(q, 2, 0));
		clickDia(q, 2, 0);
		assertEquals(new Date(130, 2, 3), q.getSelectedDate());
	}

	public void testSeleccionMultiple() {
		FullDatePicker p = picker(true);
		Registro registro = new Registro();
		p.addListener(registro);
		// Column 4 is Thursday 7 and column 2 is Tuesday 5; the list comes back in date order, not
		// click order.
		clickDia(p, 2, 4);
		clickDia(p, 2, 2);
		assertEquals(Arrays.asList(D5, D7), p.getSelectedDates());
		assertTrue(clase(p, 2, 4).contains("selectedDate"));
		// Clicking a selected day again unselects it and fires "unselect".
		clickDia(p, 2, 4);
		assertEquals(Arrays.asList(D5), p.getSelectedDates());
		assertFalse(clase(p, 2, 4).contains("selectedDate"));
		assertEquals(Arrays.asList("select", "select", "unselect"), registro.eventos);
		assertTrue(p.isOpen());

		// In multiple mode, widget 1 of the today panel accepts and closes, passing the current
		// selection to onAccept.
		click(p.todayPanel.getWidget(1));
		assertEquals(Arrays.asList(D5), registro.fechas);
		assertFalse(p.isOpen());

		clickDia(p, 2, 3);
		// Widget 0 cancels: it clears the selection, including 6 March just picked, and closes.
		click(p.todayPanel.getWidget(0));
		assertEquals("cancel", registro.eventos.get(registro.eventos.size() - 1));
		assertTrue(p.getSelectedDates().isEmpty());
		assertFalse(p.isOpen());
	}

	public void testFechaEscrita() {
		// Captures alerts, so ultimaAlerta returns the last message instead of a browser dialog
		// blocking the test.
		capturarAlertas();
		FullDatePicker p = picker(false);
		p.setHolidays(new ArrayList<Date>(Arrays.asList(D6)));
		escribir(p, "05/03/2030");
		assertEquals(D5, p.getSelectedDate());
		// A non-digit key-up such as the left arrow leaves the selection alone.
		DomEvent.fireNativeEvent(Document.get().createKeyUpEvent(false, false, false, false, KeyCodes.KEY_LEFT),
				p.getTextBox());
		assertEquals(D5, p.getSelectedDate());

		// A typed holiday raises an alert and clears the box, but keeps the previous selection.
		escribir(p, "06/03/2030");
		assertEquals("la fecha ingresada es un feriado", ultimaAlerta());
		assertEquals("", p.getTextBox().getText());
		assertEquals(D5, p.getSelectedDate());
		escribir(p, "09/03/2030");
		assertEquals("", p.getTextBox().getText());
		escribir(p, "03/03/2030");
		assertEquals("Debe ingresar un dia h\u00e1bil", ultimaAlerta());
		assertEquals(D5, p.getSelectedDate());

		// Unlike the holiday case, a badly formatted date also clears the selection.
		escribir(p, "xx/03/2030");
		assertEquals("El formato de la fecha debe ser DD/MM/AAAA", ultimaAlerta());
		assertEquals("", p.getTextBox().getText());
		assertNull(p.getSelectedDate());
		assertEquals("", p.getSelectedDateAsString());
	}

	public void testBarraDelMes() {
		FullDatePicker p = picker(false);
		p.addPopupStyleName("calendario");
		click(p.calendarButton);
		assertEquals("Marzo 2030", mes(p));
		assertTrue(p.calendarPopup.getStyleName().contains("calendario"));
		assertTrue(p.calendarPopup.getStyleName().contains("popupPanel"));
		click(p.calendarTraversalPanel.getWidget(2));
		// 1 April 2030 is a Monday.
		assertEquals("Abril 2030", mes(p));
		// April 2030 starts on Monday, so Sunday's cell in row 1 is empty and "1" sits in column
		// 1.
		assertEquals("", p.calendarPanel.cellValues[1][0]);
		assertEquals("1", p.calendarPanel.cellValues[1][1]);
		// Two steps back, from April to February.
		click(p.calendarTraversalPanel.getWidget(0));
		click(p.calendarTraversalPanel.getWidget(0));
		// 1 February 2030 is a Friday.
		assertEquals("Febrero 2030", mes(p));
		assertEquals("1", p.calendarPanel.cellValues[1][5]);

		// Reset returns to the current month and selects today.
		p.resetCalendar();
		assertEquals(mes(new FullDatePicker(false)), mes(p));
		assertEquals(DateUtil.today(), p.getSelectedDate());
	}
}
