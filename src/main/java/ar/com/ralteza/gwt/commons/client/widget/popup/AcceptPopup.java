/*
 * Abstract NexusPopup whose footer holds centered "Aceptar" and "Cancelar" hyperlinks, with the
 * popup itself as their click listener. "Aceptar" calls the subclass's doAccept and "Cancelar"
 * hides the popup. Accepting does not hide it, so closing after an accept is up to doAccept.
 */
package ar.com.ralteza.gwt.commons.client.widget.popup;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Hyperlink;
import com.google.gwt.user.client.ui.Widget;

public abstract class AcceptPopup extends NexusPopup implements ClickListener {
    
    private Hyperlink aceptar;
    private Hyperlink cancelar;
    
    public AcceptPopup(String title) {
        super(title);
        setFooter(initFooter());
    }
    
    public AcceptPopup(String title, int width, int height) {
        super(title, width, height);
        setFooter(initFooter());
    }

    
    /**
     * Runs from the constructors; a subclass override runs before the subclass's own fields are
     * initialized, and onClick reacts only to links stored in aceptar and cancelar.
     */
    protected Widget initFooter() {
        FlowPanel buttonPanel = new FlowPanel();
        buttonPanel.setStyleName("form_buttons");
        buttonPanel.setWidth("100%");
        DOM.setStyleAttribute(buttonPanel.getElement(), "textAlign", "center");
        
        // The second argument is the history token the link targets, so a click also changes the
        // history token.
        aceptar = new Hyperlink("Aceptar", "Aceptar");
        aceptar.addClickListener(this);
        cancelar = new Hyperlink("Cancelar", "Cancelar");
        cancelar.addClickListener(this);
        aceptar.addStyleName("inline");
        cancelar.addStyleName("inline");
        buttonPanel.add(aceptar);
        buttonPanel.add(cancelar);
        return buttonPanel;
    }

    /**
     * Compares by identity with the two stored links; any other sender is ignored.
     */
    public void onClick(Widget sender) {
        if (sender == aceptar) {
            doAccept();
        } else if (sender == cancelar) {
            hide();
        }
    }
    
    public abstract void doAccept();

}
