package ar.com.ralteza.gwt.commons.client;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Widget;

/** Real DOM events for the tests, the element on the page, and the alerts they raise. */
public class Eventos {

	public static void click(Element e) {
		e.dispatchEvent(Document.get().createClickEvent(1, 0, 0, 0, 0, false, false, false, false));
	}

	public static void click(Widget w) {
		click(w.getElement());
	}

	/** From now on window alerts are kept, not shown. */
	public static native void capturarAlertas() /*-{
		$wnd.alertas = [];
		$wnd.alert = function(m) { $wnd.alertas.push(m); };
	}-*/;

	public static native String ultimaAlerta() /*-{
		return $wnd.alertas.length ? $wnd.alertas[$wnd.alertas.length - 1] : null;
	}-*/;
}
