/*
 * Builds a DialogBox with the same layout as a stack of content panel, hidden form-buttons bar and
 * footer bar, but the form-buttons area is a NexusFormButttonsBar that receives links through
 * addLink. Auto-hide and modal behaviour come from constructor flags. The caption is the markup of
 * a TitleWidget wrapped in an HTML widget and copied into the header.
 */
package ar.com.ralteza.gwt.commons.client.widget.dialog;

import ar.com.ralteza.gwt.commons.client.util.NexusFormButttonsBar;
import ar.com.ralteza.gwt.commons.client.widget.TitleWidget;

import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Widget;

public class NexusDialog extends DialogBox {
    
    
    protected FlowPanel mainPanel = new FlowPanel();
    
    protected FlowPanel centralPanel = new FlowPanel();
    protected TitleWidget titulo;
    protected NexusFormButttonsBar formButtons = new NexusFormButttonsBar();
    protected FlowPanel footer = new FlowPanel();
    
    protected FlowPanel footerBar = new FlowPanel();
    protected HTML caption;
    
    public NexusDialog(String title) {
        // Defaults to a dialog that neither auto-hides nor is modal.
        this(title, false, false);
    }
    
    public NexusDialog(String title, boolean autoHide, boolean modal) {
        // The flags are passed straight to DialogBox before any layout is built.
        super(autoHide, modal);
        
        setStyleName("gwt-NexusDialog");
        
        addStyleName("whiteBackground");
        
        setWidget(mainPanel);
        
        titulo = new TitleWidget(1, title);
        titulo.addStyleName("popTitle");
        caption = new HTML(titulo.toString());
        caption.addStyleName("popHeader");
        // The header receives a copy of this markup, so later title changes must go through
        // setDialogTitle.
        setHTML(caption.toString());
        
        mainPanel.add(centralPanel);
        
        centralPanel.addStyleName("m0");

        // Hidden until setFormButtonsVisible(true); adding links does not show it.
        formButtons.setVisible(false);
        mainPanel.add(formButtons);

        footerBar.addStyleName("popFooter");
        footerBar.setWidth("100%");
        footer.addStyleName("popWinButtons");
        footerBar.add(footer);
        mainPanel.add(footerBar);
    }
    
    /**
     * Re-renders title, caption and header in that order, since each step copies the string form
     * of the one before it.
     */
    public void setDialogTitle(String title) {
        titulo.setText(title);
        caption.setHTML(titulo.toString());
        setHTML(caption.toString());
    }
    
    /**
     * Sends content to the central panel so the dialog's own widget, mainPanel, is never replaced.
     */
    public void add(Widget widget) {
        centralPanel.add(widget);
    }
    
    public void addFooter(Widget widget) {
        footer.add(widget);
    }
    
    /**
     * Placement and styling of the link are left to the bar's addLink.
     */
    public void addFormButtons(Widget link) {
        formButtons.addLink(link);
    }
    
    public void addFormButtons(Widget link, int index) {
        formButtons.addLink(link, index);
    }
    
    public void setFormButtonsVisible(boolean visible) {
        formButtons.setVisible(visible);
    }
    
    public void setFooterVisible(boolean visible) {
        footerBar.setVisible(visible);
    }

    
    public void showAndCenter() {
        this.show();
        this.center();
    }

}
