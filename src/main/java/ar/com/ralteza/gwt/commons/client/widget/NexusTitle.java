/*
 * Builds a div header styled "popHeader" and "blackBorder1px" that holds one TitleWidget styled
 * "popTitle". setTitulo changes that widget's text later.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.Widget;

public class NexusTitle extends Widget {
	
	TitleWidget titulo;

	public NexusTitle(String title) {
		setElement(DOM.createDiv());
		addStyleName("popHeader");
		addStyleName("blackBorder1px");
		titulo = new TitleWidget(1,title);
		titulo.addStyleName("popTitle");
		DOM.appendChild(getElement(), titulo.getElement());
	}
	
	/**
	 * Same layout with an empty title, meant to be filled in through setTitulo.
	 */
	public NexusTitle() {
		setElement(DOM.createDiv());
		addStyleName("popHeader");
		addStyleName("blackBorder1px");
		titulo = new TitleWidget(1,"");
		titulo.addStyleName("popTitle");
		DOM.appendChild(getElement(), titulo.getElement());
	}
	
	public void setTitulo(String title) {
		titulo.setText(title);
	}
}
