/*
 * Builds an empty div widget whose only role is to carry the clear-both style class.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.Widget;

public class ClearBothWidget extends Widget
{
	public ClearBothWidget()
	{
	    setElement(DOM.createDiv());
	    addStyleName("clear-both");
	}
}
