/*
 * Builds a DialogBox whose content is a one-cell FlexTable holding a vertical stack: a central
 * content panel, a form-button row that starts hidden, and a footer bar wrapping a button panel.
 * The caption shows the rendered markup of a TitleWidget, so every title change must update that
 * widget and then render the caption again. Callers fill the regions through add, addFormButtons
 * and addFooter, then call showAndCenter.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Widget;

public class CustomDialog extends DialogBox
{
    protected FlowPanel mainPanel = new FlowPanel();
    protected FlowPanel centralPanel = new FlowPanel();
    protected FlexTable mainTable;
    protected HTML caption;
    protected FlowPanel footer = new FlowPanel();
    protected FlowPanel footerBar = new FlowPanel();
    protected TitleWidget titulo;
    protected FlowPanel formButtons = new FlowPanel();
    
    public CustomDialog(String title)
    {
    	super();
    	
        this.setStyleName("gwt-CustomDialog");
        this.addStyleName("whiteBackground");
        
        // mainTable holds mainPanel and is the dialog's widget, so setWidth sizes it.
        this.mainTable = new FlexTable();
        this.mainTable.setWidget(0, 0, this.mainPanel);
        this.setWidget(this.mainTable);
        
        // The DialogBox's own caption is an HTML; its text is replaced with the rendered
        // TitleWidget markup.
        this.caption = (HTML) this.getCaption();
        
        this.caption.addStyleName("popHeader");
       					
		this.titulo = new TitleWidget(1, title);
		this.titulo.addStyleName("popTitle");
        
        this.caption.setHTML(titulo.toString());
        
        // The order of these add calls sets the vertical order: content first, then form buttons,
        // then the footer bar.
        this.mainPanel.add(centralPanel);
        this.centralPanel.addStyleName("m8");
        
        this.formButtons.addStyleName("form_buttons");
    	this.formButtons.setWidth("100%");
    	this.mainPanel.add(this.formButtons); 
        // Stays hidden until setFormButtonsVisible(true), so buttons added through addFormButtons
        // do not appear by themselves.
        this.formButtons.setVisible(false);
        
        this.footerBar.addStyleName("popFooter");
        this.footerBar.setWidth("100%");
        
        this.footer.addStyleName("popWinButtons");
        this.footerBar.add(footer);
        
        this.mainPanel.add(footerBar);
    }
    
    public void setDialogTitle(String title)
    {
    	this.titulo.setText(title);
    	// The caption holds only a string of markup, so it has to be set again after the text
    	// changes.
    	this.caption.setHTML(titulo.toString());
    }

    /** Agrega un widget a la parte central del dialog */
    public void add(Widget widget)
    {
        this.centralPanel.add(widget);
    }

    /** Agrega un widget al footer del dialog */
    public void addFooter(Widget widget)
    {
        this.footer.add(widget);
    }

    public void addFormButtons(Widget w)
    {
    	w.addStyleName("fpagoclose");
    	this.formButtons.add(w);
    }
    
    /**
     * beforeIndex follows FlowPanel.insert: the widget lands at that position and later ones shift
     * one place, so index 0 puts it first.
     */
    public void addFormButtons(Widget w, int beforeIndex)
    {
    	w.addStyleName("fpagoclose");
    	this.formButtons.insert(w, beforeIndex);
    }
    
    public void setWidth(String ancho)
    {
    	this.mainTable.setWidth(ancho);
    }
    
    public void setFormButtonsVisible(boolean visible)
    {
    	this.formButtons.setVisible(visible);
    }
    
    public void setFooterVisible(boolean visible)
    {
    	this.footerBar.setVisible(visible);
    }

    public void showAndCenter() 
    {
		show();
		center();        
    }    
    
}
