/*
 * NexusPopup with a single centered "Cancelar" hyperlink in its footer; clicking it hides the
 * popup.
 */
package ar.com.ralteza.gwt.commons.client.widget.popup;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Hyperlink;
import com.google.gwt.user.client.ui.Widget;

public class CancelPopup extends NexusPopup implements ClickListener {

    /**
     * Despite its name, holds the "Cancelar" link that onClick compares against.
     */
    private Hyperlink aceptar;

    public CancelPopup(String title) {
	super(title);
	setFooter(initFooter());
    }

    private Widget initFooter() {
	FlowPanel buttonPanel = new FlowPanel();
	buttonPanel.setStyleName("form_buttons");
	buttonPanel.setWidth("100%");
	DOM.setStyleAttribute(buttonPanel.getElement(), "textAlign", "center");
	aceptar = new Hyperlink("Cancelar", "Cancelar");
	aceptar.addClickListener(this);
	buttonPanel.add(aceptar);
	return buttonPanel;
    }

    public void onClick(Widget sender) {
	if (sender == aceptar) {
	    hide();
	}
    }
}
