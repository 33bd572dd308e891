/*
 * Widget built on a bare label element whose content is set as raw HTML, either in the constructor
 * or through setInnerHTML.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.Widget;

public class SimpleLabel extends Widget {

    public SimpleLabel() {
        setElement(DOM.createLabel());
    }

    public SimpleLabel(String html) {
        this();
        DOM.setInnerHTML(getElement(), html);
    }

    public void setInnerHTML(String html) {
        DOM.setInnerHTML(getElement(), html);
    }
}
