package ar.com.ralteza.gwt.commons.client;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Widget;

/** Real DOM events for the tests; the element must be on the page. */
public class Eventos {

	public static void click(Element e) {
		e.dispatchEvent(Document.get().createClickEvent(1, 0, 0, 0, 0, false, false, false, false));
	}

	public static void click(Widget w) {
		click(w.getElement());
	}
}
