/*
 * GWT client tests for the popup classes: accept and cancel popups, the light boxes that cover the
 * page behind a popup, and the button and link that hide a given popup. The footer links are found
 * by position inside the popup's main panel and clicked.
 */
package ar.com.ralteza.gwt.commons.client.widget.popup;

import static ar.com.ralteza.gwt.commons.client.Eventos.click;

import ar.com.ralteza.gwt.commons.client.widget.button.ClosePopupButton;
import ar.com.ralteza.gwt.commons.client.widget.button.HidePopupLink;

import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

public class PopupTest extends GWTTestCase {

	public String getModuleName() {
		return "ar.com.ralteza.gwt.commons.CommonsTest";
	}

	/**
	 * Counts doAccept calls, so a test can tell that accepting ran its action.
	 */
	static class Confirmacion extends AcceptPopup {
		int aceptados = 0;

		Confirmacion() {
			super("Confirmar");
		}

		Confirmacion(int width, int height) {
			super("Confirmar", width, height);
		}

		public void doAccept() {
			aceptados++;
		}
	}

	/** The footer link at that index. */
	private static Widget link(NexusPopup popup, int index) {
		// Widget 2 of the main panel wraps the footer links: index 0 accepts and index 1 cancels,
		// or index 0 cancels on a cancel popup.
		return ((FlowPanel) ((SimplePanel) popup.mainPanel.getWidget(2)).getWidget()).getWidget(index);
	}

	/** The height in pixels that the widget's style gives it. */
	private static int alto(Widget w) {
		// Strips "px" before parsing; a height in any other unit, or an empty height, throws
		// NumberFormatException.
		return Integer.parseInt(w.getElement().getStyle().getHeight().replace("px", ""));
	}

	public void testAcceptYCancelPopup() {
		// Runs the same checks for both constructors.
		for (Confirmacion popup : new Confirmacion[] {new Confirmacion(), new Confirmacion(300, 200)}) {
			popup.add(new Label("contenido"));
			popup.show();
			assertTrue(popup.getElement().getInnerText().contains("Confirmar"));
			click(link(popup, 0));
			assertEquals(1, popup.aceptados);
			// Accepting runs the action but leaves the popup open; only cancel closes it.
			assertTrue(popup.isShowing());
			click(link(popup, 1));
			assertFalse(popup.isShowing());
		}
		CancelPopup cancel = new CancelPopup("Cancelar");
		cancel.show();
		click(link(cancel, 0));
		assertFalse(cancel.isShowing());
	}

	public void testLightBox() {
		Label larga = new Label("pagina larga");
		// A 3000px label makes the page taller than the window, so the background has to cover
		// more than the visible area.
		larga.setHeight("3000px");
		RootPanel.get().add(larga);
		CancelPopup popup = new CancelPopup("Popup");
		LightBox lightBox = new LightBox(popup);
		lightBox.show();
		assertTrue(lightBox.background.isShowing());
		assertTrue(lightBox.colorPanel.getStyleName().contains("lightBoxBlack"));
		// The page is taller than wide: the background covers its height, and the window's width.
		assertTrue(alto(lightBox.colorPanel) >= 3000);
		assertEquals(Window.getClientWidth() + "px", lightBox.colorPanel.getElement().getStyle().getWidth());
		// The popup is centred horizontally: its left edge is half the window width minus its own
		// width.
		assertEquals((Window.getClientWidth() - popup.getOffsetWidth()) / 2, popup.getPopupLeft());
		click(link(popup, 0));
		// Closing the popup also hides the background.
		assertFalse(lightBox.background.isShowing());

		CancelPopup otro = new CancelPopup("Popup");
		WhiteLightBox blanco = new WhiteLightBox(otro);
		blanco.show();
		assertTrue(blanco.background.isShowing());
		assertTrue(blanco.background.getStyleName().contains("whiteLightBox"));
		assertTrue(alto(blanco.background.getWidget()) >= 3000);
		click(link(otro, 0));
		assertFalse(blanco.background.isShowing());
		// This style measures the page's document element.
		blanco.setBackgroundStyle("iBackgroundWhiteLightBox");
		blanco.show();
		assertTrue(otro.isShowing());
		assertTrue(alto(blanco.background.getWidget()) > 0);
		click(link(otro, 0));
		// Removes the tall label so later tests see a normal-sized page.
		RootPanel.get().remove(larga);
	}

	public void testCerrarPopup() {
		PopupPanel popup = new PopupPanel();
		popup.show();
		ClosePopupButton boton = new ClosePopupButton(popup);
		RootPanel.get().add(boton);
		click(boton);
		assertFalse(popup.isShowing());

		popup.show();
		HidePopupLink link = new HidePopupLink(popup);
		RootPanel.get().add(link);
		click(link);
		assertFalse(popup.isShowing());
	}
}
