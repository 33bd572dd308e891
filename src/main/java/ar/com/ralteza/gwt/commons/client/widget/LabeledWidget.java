package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.user.client.ui.CellPanel;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Esta clase crea un widget que muestra otro widget junto a una etiqueta de texto
 */
public class LabeledWidget extends Composite
{
	private boolean orientacionVertical;
    private CellPanel panel;
    private Widget widgetEtiquetado;
	
    
    /**
     * widgetAEtiquetar is kept so getWidgetEtiquetado returns it; the label always comes before
     * the widget.
     */
    public LabeledWidget( Widget widgetAEtiquetar, String title, String titleStyleName, boolean orientacionVertical )
    {
        this.widgetEtiquetado = widgetAEtiquetar;
        this.orientacionVertical = orientacionVertical;
        this.panel = this.createWidget(title, titleStyleName, widgetAEtiquetar);
        this.initWidget(this.panel);
    }

	public LabeledWidget(Widget widgetAEtiquetar, String title, boolean orientacionVertical )
	{
	    this(widgetAEtiquetar, title, null, orientacionVertical);
	}

	public LabeledWidget(Widget widgetAEtiquetar, String title)
	{
	    this(widgetAEtiquetar, title, null, false);
	}
	
   	/**
	 * Metodo para rellenar el contenedor panel con el widget widget y la etiqueta
     * title.
	 * 
	 * @param title Etiqueta que se mostrara al lado del widget
	 * @param widget Widget principal que se deea etiquear
	 */
	protected CellPanel createWidget(String title, String styleName, Widget widget) 
    {		
		CellPanel panel = null;
		
        // crear el contenedor
		if(this.orientacionVertical)
			panel = new VerticalPanel();
        else
        {
        	// Only the horizontal layout gets 8px spacing; vertical stacks label and widget with
        	// no spacing.
        	panel = new HorizontalPanel();
    		panel.setSpacing(8);
        }
		
		// agregar un widget para la etiqueta
		panel.add(this.createTitleWidget(title, styleName));
		
		// agregar el widget
		panel.add(widget);	
		return panel;
	}
	
    /**
     * Crea el widget con la etiqueta
     */
	protected Widget createTitleWidget(String title, String styleName)
	{
	    Label label = new Label(title);
	    // A null style leaves the label with only its default Label style.
	    if(styleName != null)
	        label.addStyleName(styleName);
	    
	    return label;
	}

	/* Agrega un widget al panel
	 */
	public void addWidget(Widget widgetAAgregar)
	{
	    this.panel.add(widgetAAgregar);
	}
	
	public Widget getWidgetEtiquetado()
	{
	    return this.widgetEtiquetado;
	}
}
