package ar.com.ralteza.gwt.commons.client;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.ui.Widget;

/** Real DOM events for the tests, the element on the page, and the alerts they raise. */
@SuppressWarnings("deprecation")
public class Eventos {

	/** Dispatches the event; true when a handler cancelled it. */
	public static native boolean cancelado(Element e, NativeEvent evt) /*-{
		e.dispatchEvent(evt);
		return evt.defaultPrevented;
	}-*/;

	public static boolean click(Element e) {
		// Detail 1 at 0,0, with no modifier keys.
		return cancelado(e, Document.get().createClickEvent(1, 0, 0, 0, 0, false, false, false, false));
	}

	public static boolean click(Widget w) {
		return click(w.getElement());
	}

	/** A key pressed on the element; true when a handler cancelled it. */
	public static boolean tecla(Element e, int keyCode, int charCode) {
		// Bubbling and cancelable, so handlers on ancestors see it and can prevent its default; no
		// modifier keys.
		return cancelado(e, Document.get().createKeyEvent("keypress", true, true, false, false, false, false,
				keyCode, charCode));
	}

	/** A mouse event of that type, "mousedown" say, coming from or going to the page's body. */
	public static void raton(Element e, String tipo) {
		// Button 1 is GWT's left button; the body as related target makes mouseover and mouseout
		// come from or go to outside the widget.
		e.dispatchEvent(Document.get().createMouseEvent(tipo, true, true, 0, 0, 0, 0, 0, false, false, false,
				false, 1, Document.get().getBody()));
	}

	/** From now on window alerts are kept, not shown. */
	public static native void capturarAlertas() /*-{
		$wnd.alertas = [];
		$wnd.alert = function(m) { $wnd.alertas.push(m); };
	}-*/;

	/**
	 * Null when nothing was captured; without capturarAlertas first, $wnd.alertas is undefined and
	 * this throws.
	 */
	public static native String ultimaAlerta() /*-{
		return $wnd.alertas.length ? $wnd.alertas[$wnd.alertas.length - 1] : null;
	}-*/;
}
