/*
 * Heading widget whose tag comes from the level, so 2 gives H2; the no-argument constructor uses
 * level 1, and text is set as plain text.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.Widget;

public class TitleWidget extends Widget {
	
	public TitleWidget(final int jerarquia) {
		setElement(DOM.createElement("H" + jerarquia));
	}
	
	public TitleWidget() {
		this(1);
	}

	public TitleWidget(final int jerarquia, final String texto) {
		this(jerarquia);
		DOM.setInnerText(getElement(), texto);
	}

	public void setText(final String texto) {
		DOM.setInnerText(getElement(), texto);
	}
	

}
