/*
 * Drives the library's widgets with real DOM events from Eventos and checks their state, styles
 * and listener calls. Each widget that must receive events is attached with enPagina first.
 * Registro collects every listener call as text, so one list shows both which events fired and in
 * what order. The item helper builds ListBoxItems for these tests and for RpcTest, and one test
 * replaces window.open so the URL and options can be read back.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import static ar.com.ralteza.gwt.commons.client.Eventos.click;
import static ar.com.ralteza.gwt.commons.client.Eventos.raton;
import static ar.com.ralteza.gwt.commons.client.Eventos.tecla;

import ar.com.ralteza.gwt.commons.client.dto.IdName;
import ar.com.ralteza.gwt.commons.client.dto.ListBoxItem;
import ar.com.ralteza.gwt.commons.client.widget.button.AceptarButton;
import ar.com.ralteza.gwt.commons.client.widget.button.BuscarButton;
import ar.com.ralteza.gwt.commons.client.widget.button.CancelarButton;
import ar.com.ralteza.gwt.commons.client.widget.button.CerrarButton;
import ar.com.ralteza.gwt.commons.client.widget.button.CssImgButton;
import ar.com.ralteza.gwt.commons.client.widget.button.LimpiarButton;
import ar.com.ralteza.gwt.commons.client.widget.button.SimpleButton;
import ar.com.ralteza.gwt.commons.client.widget.button.VolverButton;
import ar.com.ralteza.gwt.commons.client.widget.table.RowFlexTable;
import ar.com.ralteza.gwt.commons.client.widget.table.RowListener;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.InputElement;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public class WidgetTest extends GWTTestCase {

	public String getModuleName() {
		return "ar.com.ralteza.gwt.commons.CommonsTest";
	}

	/** A ListBoxItem with that text and value. */
	public static ListBoxItem item(final String texto, final String valor) {
		return new ListBoxItem() {
			public String getItemText() {
				return texto;
			}

			public String getItemValue() {
				return valor;
			}
		};
	}

	// GWT delivers DOM events only to widgets attached to the document, so event tests attach
	// first.
	private static <W extends Widget> W enPagina(W widget) {
		RootPanel.get().add(widget);
		return widget;
	}

	/** Records each listener call as text. */
	static class Registro implements ClickListener, ChangeListener, RowListener,
			PageSelector.PageSelectorListener {
		/**
		 * Page changes are recorded as bare numbers, and row events as "enter n" or "leave n".
		 */
		List<String> eventos = new ArrayList<String>();

		public void onClick(Widget sender) {
			eventos.add("click");
		}

		public void onChange(Widget sender) {
			eventos.add("change");
		}

		public void onRowEnter(Widget sender, int row) {
			eventos.add("enter " + row);
		}

		public void onRowLeave(Widget sender, int row) {
			eventos.add("leave " + row);
		}

		public void pageNumberChanged(int page) {
			eventos.add("" + page);
		}
	}

	public void testListBoxSimple() {
		ListBox box = enPagina(new ListBox("Seleccione"));
		// Nothing is selected before items exist; after loading, the leading row is selected and
		// has no id.
		assertNull(box.getSelectedItem());
		assertNull(box.getSelectedItemText());
		box.addAllItems(Arrays.asList(item("Salta", "1"), item("Jujuy", "2"), item("Tucuman", "3")));
		assertNull(box.getSelectedItemId());
		assertTrue(box.selectByValue("2"));
		assertEquals("Jujuy", box.getSelectedItemText());
		assertEquals("2", box.getSelectedItemId());
		assertEquals("Jujuy", box.getSelectedItem().getItemText());
		assertTrue(box.selectByText("Tucuman"));
		assertEquals("3", box.getSelectedItemId());
		// A missing value returns false and leaves no item selected.
		assertFalse(box.selectByValue("9"));
		assertNull(box.getSelectedItem());
		// Asking a single-select box for a multiple selection throws.
		try {
			box.getSelectedItems();
			fail();
		} catch (RuntimeException e) {
			assertEquals("El ListBox no se configuro como de seleccion multiple", e.getMessage());
		}
		// A keypress of J selects Jujuy, the only item starting with that letter.
		tecla(box.getElement(), 'J', 'J');
		assertEquals("Jujuy", box.getSelectedItemText());
		// clear keeps the leading "Seleccione" row.
		box.clear();
		assertEquals(1, box.getItemCount());
		assertEquals("Seleccione", box.getItemText(0));
	}

	public void testListBoxMultiple() {
		ListBoxItem salta = item("Salta", "1");
		ListBoxItem jujuy = item("Jujuy", "2");
		ListBoxItem tucuman = item("Tucuman", "3");
		ListBox box = new ListBox("Seleccione");
		box.setMultipleSelect(true);
		// The selection is stored before the items exist and applied when they are added.
		box.setSelectedItems(Arrays.asList(salta, tucuman));
		box.addAllItems(Arrays.asList(salta, jujuy, tucuman));
		assertEquals(Arrays.asList(salta, tucuman), box.getSelectedItems());
		box.setSelectedItems(Arrays.asList(jujuy));
		assertTrue(box.getSelectedItems().contains(jujuy));
		try {
			// The single-item setter throws on a multiple-select box.
			box.setSelectedItem(salta);
			fail();
		} catch (RuntimeException e) {
			assertEquals("El ListBox no se configuro como de seleccion simple", e.getMessage());
		}

		ListBox filas = new ListBox("Seleccione");
		filas.setMultipleSelect(true);
		filas.addItem("a", "1");
		filas.addItem("b", "2");
		// Index 2 is "b", counting the leading row; resetting returns to index 0.
		filas.setSelectedIndex(2);
		filas.resetSelectedItems();
		assertEquals(0, filas.getSelectedIndex());
	}

	public void testRadioButtonArray() {
		RadioButtonArray radios = new RadioButtonArray("grupo");
		RadioButton uno = radios.addItem("Uno");
		RadioButton dos = radios.addItem("Dos");
		radios.setHasNullItem();
		// With no default chosen, reading the selection throws.
		try {
			radios.getSelectedText();
			fail();
		} catch (RuntimeException e) {
			assertEquals("No se ha agregado ningun radio button como seleccionado", e.getMessage());
		}
		// The null option reads as "Ninguno".
		radios.setNullAsDefault();
		assertEquals("Ninguno", radios.getSelectedText());
		radios.setDefault("Dos");
		assertEquals("Dos", radios.getSelectedText());
		enPagina(radios);
		Registro registro = new Registro();
		radios.addChangeListener(registro);
		// The first child is the radio's input. Clicking Uno fires change, clicking it again fires
		// none, and clicking Dos fires the second.
		click(uno.getElement().getFirstChildElement());
		assertEquals("Uno", radios.getSelectedText());
		click(uno.getElement().getFirstChildElement());
		click(dos.getElement().getFirstChildElement());
		assertEquals(Arrays.asList("change", "change"), registro.eventos);
		radios.setDefault("Uno");
		// Reset returns to the last default, "Uno".
		radios.resetSelectedItem();
		assertEquals("Uno", radios.getSelectedText());
	}

	public void testPageSelector() {
		PageSelector selector = enPagina(new PageSelector());
		Registro registro = new Registro();
		selector.addListener(registro);
		// The last page is index 4; the field counts pages from 1, so it reads 5 there.
		selector.setUltimaPagina(4);
		NodeList<Element> botones = selector.getElement().getElementsByTagName("button");
		InputElement pagina = selector.getElement().getElementsByTagName("input").getItem(0).cast();
		// Trace: button 2 steps forward (0 to 1), button 3 jumps to the last page (4) and button 1
		// steps back (3). setPagina(4) fires nothing, and button 2 at the last page does nothing.
		// Button 0 goes to 0.
		click(botones.getItem(2));
		click(botones.getItem(3));
		assertEquals("5", pagina.getValue());
		click(botones.getItem(1));
		selector.setPagina(4);
		click(botones.getItem(2));
		assertEquals(4, selector.getPagina());
		click(botones.getItem(0));
		// Typing 3 selects page 2 and fires it; typing 9, past the last page, restores the field
		// to "3" without an event.
		pagina.setValue("3");
		pagina.dispatchEvent(Document.get().createChangeEvent());
		assertEquals(2, selector.getPagina());
		pagina.setValue("9");
		pagina.dispatchEvent(Document.get().createChangeEvent());
		assertEquals("3", pagina.getValue());
		// Lowering the last page below the current one moves to it, giving field "2" and event 1.
		selector.setUltimaPagina(1);
		assertEquals("2", pagina.getValue());
		assertEquals(Arrays.asList("1", "4", "3", "0", "2", "1"), registro.eventos);
	}

	// Accepts at most three digits, the empty text included.
	static class SoloDigitos extends RegExpTextBox {
		protected String getRegExpPattern() {
			return "[0-9]{0,3}";
		}
	}

	public void testRegExpTextBox() {
		SoloDigitos box = enPagina(new SoloDigitos());
		// tecla is true when the key was cancelled, that is, rejected.
		assertTrue(tecla(box.getElement(), 'a', 'a'));
		// '.' carries the key code of Delete, but it is a character and is checked.
		assertTrue(tecla(box.getElement(), '.', '.'));
		assertFalse(tecla(box.getElement(), '1', '1'));
		box.setText("123");
		// At the end of "123", a "4" would make four digits and is cancelled.
		box.setCursorPos(3);
		assertTrue(tecla(box.getElement(), '4', '4'));
		// '5' replaces the selected "2", giving "153".
		box.setSelectionRange(1, 1);
		assertFalse(tecla(box.getElement(), '5', '5'));
		// Backspace, key code 8 with no character, is let through.
		assertFalse(tecla(box.getElement(), 8, 0));
	}

	public void testRowFlexTable() {
		RowFlexTable tabla = enPagina(new RowFlexTable());
		tabla.setText(0, 0, "a");
		tabla.setText(1, 0, "b");
		Registro registro = new Registro();
		tabla.addRowListener(registro);
		// mouseover on row 0 enters it and a move within it fires nothing. A move into row 1
		// leaves 0 and enters 1, and mouseout to the body leaves 1.
		raton(tabla.getCellFormatter().getElement(0, 0), "mouseover");
		raton(tabla.getCellFormatter().getElement(0, 0), "mousemove");
		raton(tabla.getCellFormatter().getElement(1, 0), "mousemove");
		raton(tabla.getElement(), "mouseout");
		assertEquals(Arrays.asList("enter 0", "leave 0", "enter 1", "leave 1"), registro.eventos);
	}

	public void testBotones() {
		SimpleButton simple = enPagina(new SimpleButton("btn"));
		// pressedButton is set on mousedown and cleared by mouseup or by leaving the button while
		// it is pressed.
		raton(simple.getElement(), "mousedown");
		assertTrue(simple.getStyleName().contains("pressedButton"));
		raton(simple.getElement(), "mouseup");
		assertFalse(simple.getStyleName().contains("pressedButton"));
		raton(simple.getElement(), "mousedown");
		raton(simple.getElement(), "mouseout");
		assertFalse(simple.getStyleName().contains("pressedButton"));
		simple.setEnabled(false);
		assertTrue(simple.getStyleName().contains("buttonDisabled"));
		simple.setEnabled(true);
		assertFalse(simple.getStyleName().contains("buttonDisabled"));

		Registro registro = new Registro();
		// Each preset button carries its own style ("btn-borrar" for LimpiarButton) and passes its
		// click to the listener, one more event per button.
		SimpleButton[] botones = {new AceptarButton(registro), new BuscarButton(registro),
				new CancelarButton(registro), new CerrarButton(registro), new LimpiarButton(registro),
				new VolverButton(registro)};
		String[] estilos = {"btn-aceptar", "btn-buscar", "btn-cancelar", "btn-cerrar", "btn-borrar", "btn-volver"};
		for (int i = 0; i < botones.length; i++) {
			assertTrue(enPagina(botones[i]).getStyleName().contains(estilos[i]));
			click(botones[i]);
			assertEquals(i + 1, registro.eventos.size());
		}

		CssImgButton css = enPagina(new CssImgButton("imagen", registro));
		// CssImgButton marks the press with dottedBorderOn instead.
		raton(css.getElement(), "mousedown");
		assertTrue(css.getStyleName().contains("dottedBorderOn"));
		raton(css.getElement(), "mouseup");
		assertFalse(css.getStyleName().contains("dottedBorderOn"));
	}

	private static native String ventanaAbierta() /*-{
		return $wnd.abierta;
	}-*/;

	// Replaces window.open to record the url and options; the returned object's focus() does
	// nothing.
	private static native void capturarVentanas() /*-{
		$wnd.open = function(url, titulo, opciones) {
			$wnd.abierta = url + "|" + opciones;
			return { focus: function() {} };
		};
	}-*/;

	public void testWidgetsDeVisualizacion() {
		Registro registro = new Registro();
		SimpleLink link = enPagina(new SimpleLink("ir", "#destino", true));
		link.addClickListener(registro);
		// The link built with true cancels its click's default action and the two-argument one
		// does not. The listener hears both the click and fireEvents, two calls.
		assertTrue(click(link));
		assertFalse(click(enPagina(new SimpleLink("ir", "#otro"))));
		link.fireEvents();
		assertEquals(Arrays.asList("click", "click"), registro.eventos);
		assertTrue(link.getUrl().endsWith("#destino"));

		capturarVentanas();
		// The label text goes in a label element, and the value goes as HTML in a span.
		LabeledText texto = enPagina(new LabeledText("Nombre", "<b>Juan</b>", "ficha.html", "ver", "estilo"));
		assertEquals("Nombre", texto.getElement().getElementsByTagName("label").getItem(0).getInnerText());
		assertEquals("<b>Juan</b>", texto.getElement().getElementsByTagName("span").getItem(0).getInnerHTML());
		// Width 300 and height 200 reach window.open as "height=200, width=300".
		texto.configureOpenInNewWindow(true, 300, 200);
		click(texto.getElement().getElementsByTagName("a").getItem(0));
		assertEquals("ficha.html|height=200, width=300", ventanaAbierta());

		Label etiquetado = new Label("valor");
		// The title renders in the first div, with the wrapped widget's text inside.
		LabeledWidget labeled = new LabeledWidget(etiquetado, "Titulo", "estilo", true);
		assertEquals("Titulo", labeled.getElement().getElementsByTagName("div").getItem(0).getInnerText());
		assertTrue(labeled.getElement().getInnerText().contains("valor"));

		SpanPanel span = new SpanPanel("<i>x</i>");
		// add puts the child directly under the span; insertBefore puts the widget before existing
		// content.
		span.add(etiquetado);
		assertEquals("SPAN", span.getElement().getTagName().toUpperCase());
		assertEquals(span.getElement(), etiquetado.getElement().getParentElement());
		SpanPanel resto = new SpanPanel("resto");
		resto.insertBefore(new Label("hola"));
		assertEquals("hola", resto.getElement().getFirstChildElement().getInnerText());
		assertEquals("LABEL", new SimpleLabel("<b>y</b>").getElement().getTagName().toUpperCase());
		TitleWidget titulo = new TitleWidget(2, "Sub");
		// setText sets text rather than HTML, so the brackets read back literally.
		titulo.setText("<Otro>");
		assertEquals("H2", titulo.getElement().getTagName().toUpperCase());
		assertEquals("<Otro>", titulo.getElement().getInnerText());
		NexusTitle nexus = new NexusTitle("Titulo");
		nexus.setTitulo("Nuevo");
		assertEquals("popHeader blackBorder1px", nexus.getStyleName());
		assertEquals("Nuevo", nexus.getElement().getInnerText());
		assertEquals("clear-both", new ClearBothWidget().getStyleName());
		assertEquals("Juan", new IdNameDisplayWidget(new IdName(Long.valueOf(1), "Juan")).getElement().getInnerText());
	}
}
