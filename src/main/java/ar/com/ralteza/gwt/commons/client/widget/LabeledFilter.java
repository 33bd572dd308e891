/*
 * Abstract base that pairs an HTML label with an input widget in a full-width DockPanel.
 * Subclasses create campo, dock the label and campo into mainPanel and call initWidget. The
 * abstract methods give every filter a common way to read, write, enable and clear its value.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.KeyboardListenerAdapter;
import com.google.gwt.user.client.ui.Widget;

/**
 * Clase base para todos los filtros que tengan una label al lado. Por ejemplo
 * para campo de texto, combo box, etc.
 */
public abstract class LabeledFilter extends Composite
{
    protected DockPanel mainPanel = new DockPanel();
    protected HTML label;
    protected Widget campo;
    
    public static final String LABEL_POSITION_NORTH = "LABEL_NORTH";
    public static final String LABEL_POSITION_WEST = "LABEL_WEST";
    
    public LabeledFilter(String label)
    {
        this.mainPanel.setWidth("100%");
        // A non-empty label gets a trailing colon, so "Name" shows as "Name:"; a null label throws
        // here.
        if (!label.equals(""))
        	this.label = new HTML(label + ":");
        else
        	this.label = new HTML("");
    }

    public abstract void init();
    
    public abstract String getValue();
    
    public abstract void setValue(String valor);

    public void init(String nombre)
    {
        this.init();
        // Runs after the subclass init and replaces the label as plain text, with no colon added.
        this.label.setText(nombre);
    }
    
    public abstract String getValueToShow();
    
    public abstract void addKeyboardListener(KeyboardListenerAdapter adapter);
    
    public abstract void setEnabled(boolean enabled);
    
    public abstract void clear();
}
