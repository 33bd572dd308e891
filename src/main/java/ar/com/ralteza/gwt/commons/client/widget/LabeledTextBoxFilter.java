/*
 * Text-box filter that docks the label west and a TextBox east, and reports an empty box as no
 * value.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.KeyboardListenerAdapter;
import com.google.gwt.user.client.ui.TextBox;

/**
 * Un LabeledTextBoxFilter es un filtro TextBox al que se le coloca una etiqueta
 * al lado, que se te indica que mostrara dicho texto
 */
public class LabeledTextBoxFilter extends LabeledFilter
{
    public LabeledTextBoxFilter(String label)
    {
        // By default the box takes at most 100 characters and is 10 characters wide.
        this(label, 100, 10);
    }
    
    public LabeledTextBoxFilter(String label, int maxLength, int visibleLength)
    {
        super(label);
        
        this.campo = new TextBox();
        ((TextBox)campo).setMaxLength(maxLength);
        ((TextBox)campo).setVisibleLength(visibleLength);

        mainPanel.add(this.label, DockPanel.WEST);
        mainPanel.add(campo, DockPanel.EAST);
        // init is not called here, so the fixed size is set only when a caller runs init.
        initWidget(mainPanel);
    }

    public String getValue()
    {
        // Empty text maps to null; whitespace-only text such as " " is returned unchanged.
        return (((TextBox)campo).getText().equals("")) ? null : 
                                                             ((TextBox)this.campo).getText();
    }
    
    public String getValueToShow()
    {
        // The shown value is the raw value, so it is also null when the box is empty.
        return this.getValue();
    }

    public void init()
    {
        ((TextBox)campo).setText("");
        campo.setSize("100px", "20px");
    }
    
    public void setValue(String valor)
    {
        ((TextBox)campo).setText(valor);
    }
    
    public void addKeyboardListener(KeyboardListenerAdapter adapter)
    {
        ((TextBox)campo).addKeyboardListener(adapter);
    }
    
    public void setEnabled(boolean b)
    {
        ((TextBox)campo).setEnabled(b);
    }
    
    public void clear()
    {
        ((TextBox)campo).setText("");
    }
}
