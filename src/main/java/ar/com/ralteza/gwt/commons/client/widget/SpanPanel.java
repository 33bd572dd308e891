/*
 * Holds child widgets inside a span element, and can also replace or prepend raw HTML markup
 * directly in that span.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Panel que representa un span como contenedor de sus hijos
 *
 */
public class SpanPanel extends ComplexPanel {
	
	public SpanPanel() {
		setElement(DOM.createSpan());
	}
	
	public SpanPanel(final String html) {
		this();
		DOM.setInnerHTML(getElement(), html);
	}
	
	public void setHtml(final String html) {
		DOM.setInnerHTML(getElement(), html);
	}

	@Override
	public void add(final Widget w) {
		super.add(w, getElement());
	}
	
	/**
	 * Only the widget's markup is copied in front of the current content, with a space between,
	 * and the widget itself is not added as a child.
	 */
	public void insertBefore(final Widget w) {
		final String nuevoInnerHTML = DOM.toString(w.getElement()) + " " + DOM.getInnerHTML(getElement());
		DOM.setInnerHTML(getElement(), nuevoInnerHTML);
	}
}
