/*
 * Builds a dialog box whose only widget is a vertical stack of three areas: a central content
 * panel, a form-buttons row that starts hidden, and a footer bar wrapping a footer panel. The
 * caption is made by rendering a TitleWidget into an HTML widget and passing that markup to
 * setHTML. Callers fill the areas through add, addFormButtons and addFooter, then call
 * showAndCenter.
 */
package ar.com.ralteza.gwt.commons.client.widget.dialog;

import ar.com.ralteza.gwt.commons.client.widget.TitleWidget;

import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Widget;

public class CustomDialogBox extends DialogBox {
    
    
    /**
     * Sole child of the dialog; the order of the add calls in the constructor fixes the vertical
     * order of content, form buttons and footer bar.
     */
    protected FlowPanel mainPanel = new FlowPanel();
    
    protected FlowPanel centralPanel = new FlowPanel();
    protected HTML caption;
    protected TitleWidget titulo;
    
    /**
     * Each widget placed here gets the "fpagoclose" style; the row stays hidden until
     * setFormButtonsVisible(true).
     */
    protected FlowPanel formButtons = new FlowPanel();
    protected FlowPanel footer = new FlowPanel();
    
    protected FlowPanel footerBar = new FlowPanel();
    
    public CustomDialogBox(String title) {
        super();
        
        setStyleName("gwt-NexusDialogBox");
        
        addStyleName("whiteBackground");
        
        setWidget(mainPanel);
        
        titulo = new TitleWidget(1, title);
        titulo.addStyleName("popTitle");
        // The caption holds a copy of titulo's markup, and setHTML receives a copy of the
        // caption's markup, so changing titulo alone never updates what the dialog shows.
        caption = new HTML(titulo.toString());
        caption.addStyleName("popHeader");
        setHTML(caption.toString());
        
        mainPanel.add(centralPanel);
        
        centralPanel.addStyleName("m8");
        
        formButtons.addStyleName("form_buttons");
        formButtons.setWidth("100%");
        mainPanel.add(formButtons);
        formButtons.setVisible(false);
        
        footerBar.addStyleName("popFooter");
        footerBar.setWidth("100%");
        footer.addStyleName("popWinButtons");
        footerBar.add(footer);
        mainPanel.add(footerBar);
    }
    
    /**
     * Re-renders both copies in order (title, then caption, then dialog header), because each step
     * reads the string form of the one before it.
     */
    public void setDialogTitle(String title) {
        titulo.setText(title);
        caption.setHTML(titulo.toString());
        setHTML(caption.toString());
    }
    
    /**
     * Sends content to the central panel instead of replacing the dialog's widget, so mainPanel
     * and its three areas stay in place.
     */
    public void add(Widget widget) {
        centralPanel.add(widget);
    }
    
    public void addFooter(Widget widget) {
        footer.add(widget);
    }
    
    public void addFormButtons(Widget widget) {
        widget.addStyleName("fpagoclose");
        formButtons.add(widget);
    }
    
    public void addFormButtons(Widget widget, int beforeIndex) {
        widget.addStyleName("fpagoclose");
        formButtons.insert(widget, beforeIndex);
    }
    
    /**
     * Sizes the inner stack rather than the dialog element, so the form buttons and the footer
     * bar, both at 100%, follow this width.
     */
    public void setWidth(String width) {
        mainPanel.setWidth(width);
    }

    public void setFormButtonsVisible(boolean visible) {
        formButtons.setVisible(visible);
    }
    
    public void setFooterVisible(boolean visible) {
        footerBar.setVisible(visible);
    }
    
    /**
     * Shows the dialog, then centers it on the page from its current size.
     */
    public void showAndCenter() {
        this.show();
        this.center();
    }

}
