package ar.com.ralteza.gwt.commons.client.widget;

import ar.com.ralteza.gwt.commons.client.dto.IdName;
import ar.com.ralteza.gwt.commons.client.service.DefaultWaitCallback;

import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.KeyboardListenerAdapter;
import com.google.gwt.user.client.ui.ListBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Un LabeledComboBoxFilter es un filtro ListBox al que se le coloca una etiqueta
 * al lado, que te indica que mostrara dicho combo.
 */
public abstract class LabeledComboBoxFilter extends LabeledFilter
{
	protected List<String> initialSelectedValues;
    private boolean required;

    public LabeledComboBoxFilter(String label, boolean required)
    {
        this(label, false, 1, required);
    }
    
    public LabeledComboBoxFilter(String label, boolean multipleSelect, int visibleItems, boolean required)
    {
    	this(label, multipleSelect, visibleItems, true, required);
    }
        
    /**
     * 
     * @param label Label con el nombre que mostrara el ListBox
     * @param multipleSelect si el ListBox se mostrara con selección multiple
     * @param visibleItems cantidad de items visibles tipo SelectBox 
     * @param loadOnCreate indica si se cargará el combo cuando se instancie o no
     * @param required indica si el campo es requerido
     */
    public LabeledComboBoxFilter(String label, boolean multipleSelect, int visibleItems, boolean loadOnCreate, boolean required)
    {
    	this(label, multipleSelect, visibleItems, loadOnCreate, required, null);
    }
    
    public LabeledComboBoxFilter(String label, boolean multipleSelect, int visibleItems, boolean loadOnCreate, boolean required, String labelOrientation)
    {
        super(label);
        this.required = required;
        
        // campo is always a ListBox here, which every cast below relies on.
        this.campo = new ListBox(multipleSelect);
        ((ListBox)campo).setVisibleItemCount(visibleItems);
        
        // Multiple selection always places the label above the list, whatever labelOrientation
        // says.
        if(multipleSelect || labelOrientation != null && labelOrientation.equalsIgnoreCase(LabeledFilter.LABEL_POSITION_NORTH)){
        	mainPanel.add(this.label, DockPanel.NORTH);
        	mainPanel.add(campo, DockPanel.SOUTH);
        }
        else{
            mainPanel.add(this.label, DockPanel.WEST);
            mainPanel.add(campo, DockPanel.EAST);
        }
        
        // init() runs before initWidget, so subclasses must not depend on the widget being
        // attached.
        if(loadOnCreate)
        	init();
        
        mainPanel.setCellHorizontalAlignment(campo, HorizontalPanel.ALIGN_LEFT);
        initWidget(mainPanel);
    }
    
    /**
     * Returns null both when nothing is selected and when the blank first item is selected.
     */
    public String getValue()
    {
    	int selectedIndex = ((ListBox)this.campo).getSelectedIndex();
    	return (selectedIndex >= 0 && ((ListBox)this.campo).getValue(selectedIndex).length() != 0) ?
   				 ((ListBox)this.campo).getValue(selectedIndex) : null;
    }

    protected DefaultWaitCallback<List<IdName>> getCallback()
    {
    	// Result handling: a blank item ("" text, "" value) goes first so single selection can
    	// mean "none"; then one item per IdName using the id string as value.
    	DefaultWaitCallback<List<IdName>> callback = new DefaultWaitCallback<List<IdName>>()
        {
            public void success(List<IdName> result)
            {
                ((ListBox)LabeledComboBoxFilter.this.campo).addItem("","");
                for(IdName idName : result)
                {
                    String itemValue = idName.getId().toString();
                    String item = idName.getName();
                    
                    ((ListBox)LabeledComboBoxFilter.this.campo).addItem(item, itemValue);
                }
                
                //se arma la lista de seleccionados inicial
        		if(initialSelectedValues != null) {
        			// Each preselected value is applied by index; in single mode the last one
        			// wins, in multiple mode the earlier ones stay selected. A value that is not in
        			// the list gives index -1, which clears the selection.
        			for(String value : initialSelectedValues) {
        				int index = getIndexOfValue(value);
        				if(index == -1)
        					((ListBox)LabeledComboBoxFilter.this.campo).setSelectedIndex(index);
        				else
        					((ListBox)LabeledComboBoxFilter.this.campo).setItemSelected(index, true);
        			}
        		}
        		
        		// Only the blank item exists when the result is empty, so a fixed width keeps the
        		// list from collapsing.
        		if(result.isEmpty())
                	((ListBox)LabeledComboBoxFilter.this.campo).setWidth("80px");
        		
            }
            
    		public void failure(Throwable caught) 
            {
            	super.failure(caught);
            }
        };
        return callback;
    }
    
    public void setValue(String valor)
    {
    	((ListBox)campo).setSelectedIndex(getIndexOfValue(valor));
    }
    
    /**
     * Unlike setValue, an unknown text leaves the current selection unchanged.
     */
    public void setValueToShow(String valueToShow)
    {
    	int i = getIndexOfValueToShow(valueToShow);
    	if(i != -1)
    	((ListBox)campo).setSelectedIndex(i);
    }
    
   
    public String getValueToShow()	
    {
    	int selectedIndex = ((ListBox)this.campo).getSelectedIndex();
    	return (selectedIndex >= 0 && ((ListBox)this.campo).getValue(selectedIndex).length() != 0) ?
    			 ((ListBox)this.campo).getItemText(selectedIndex) : null;
    }
    
    /**
     * index must be below the item count; the blank-value item reports null.
     */
    public String getValueToShow(int index)	
    {
    	return (index >= 0 && ((ListBox)this.campo).getValue(index).length() != 0) ?
    			 ((ListBox)this.campo).getItemText(index) : null;
    }
    
    public void addKeyboardListener(KeyboardListenerAdapter adapter)
    {
        ((ListBox)campo).addKeyboardListener(adapter);
    }
    
    public void addChangeListener(ChangeListener listener)
    {
        ((ListBox)campo).addChangeListener(listener);    	
    }

    /**
     * Linear scan that returns the first match or -1; a null value never matches.
     */
    public int getIndexOfValue(String value)
    {
        int numChildren = ((ListBox)campo).getItemCount();
    	for(int i=0; i<numChildren; i++)
    	{
    		if(((ListBox)campo).getValue(i).equals(value))
    		{
    			return i;
    		}
    	}
    	return -1;
    }

    public int getIndexOfValueToShow(String value)
    {
        int numChildren = ((ListBox)campo).getItemCount();
    	for(int i=0; i<numChildren; i++)
    	{
    		if(((ListBox)campo).getItemText(i).equals(value))
    		{
    			return i;
    		}
    	}
    	return -1;
    }
    
    /**
     * In single mode the list holds getValue(), which may be null, so the result is a one-element
     * list, not null. In multiple mode it returns null when nothing is selected.
     */
    public List getSelectedValues() 
    {
        ListBox listBox = (ListBox)campo;
        
    	List values = new ArrayList();
    	if(listBox.isMultipleSelect())
    	{
	    	int count = listBox.getItemCount();
	    	for(int i=0; i<count; i++)
	    	{
	    		if(listBox.isItemSelected(i))
	    			values.add(listBox.getValue(i));
	    	}    		
    	}
    	else
    		values.add(this.getValue());
    	return ((values.size() != 0)?values:null);
    }
    
    /**
     * Values are parsed with Long.decode, so every non-blank value must be a decimal, hex or octal
     * long, or a NumberFormatException is thrown; blank values are skipped. Returns null when
     * nothing is selected.
     */
    public List getSelectedIdNames() 
    {
        ListBox listBox = (ListBox)campo;
        
    	List values = new ArrayList();
    	if(listBox.isMultipleSelect())
    	{
	    	int count = listBox.getItemCount();
	    	for(int i=0; i< count; i++)
	    	{
	    		if(listBox.isItemSelected(i) && listBox.getValue(i).length() != 0) {
	    			Long valueItem = Long.decode(listBox.getValue(i));
	    			String textItem = listBox.getItemText(i);
	    			IdName idName = new IdName(valueItem, textItem);
		    		values.add(idName);
	    		}
	    	}    		
    	}
    	else if (this.getValue() != null) 
    	{
    		IdName idName = new IdName(Long.decode(this.getValue()), this.getValueToShow());
    		values.add(idName);
    	}    		
    	return (values.size() != 0 ? values : null);
    }

    
    public void setEnabled(boolean enabled) {
        ((ListBox)campo).setEnabled(enabled);
    }
    
    /**
     * Used only when the callback loads items, so it must be set before that load completes.
     */
    public void setInitialSelectedValues(List initialSelectedValues)
    {
    	this.initialSelectedValues = initialSelectedValues;
    }
    
    public void clear()
    {
        ((ListBox)campo).clear();
    }

    /**
     * Deselecciona todos los elementos del filtro
     */
    public void clearSelectedItems()
    {
        int numChildren = ((ListBox)campo).getItemCount();
    	for(int i = 0; i < numChildren; i++)
    		((ListBox)campo).setItemSelected(i, false);

    	// Single-select lists go back to index 0, the blank item when loaded by the callback.
    	if(!((ListBox)campo).isMultipleSelect())
            ((ListBox)campo).setSelectedIndex(0);
    }
    
    /**
     * With no selection the index is -1, passed on to removeItem as is.
     */
    public void removeSelectedItem()
    {
        ((ListBox)campo).removeItem(((ListBox)campo).getSelectedIndex());
    }
    
    public void removeSelectedItem(int item)
    {
        ((ListBox)campo).removeItem(item);
    }
    
    /**
     * Agrega un item y lo selecciona
     * @param valor El value del item
     * @param nombre El name/text del item
     */
    public void addAndSelectItem(Long valor, String nombre)
    {
        this.addAndSelectItem(valor.toString(), nombre);
    }
    
    /**
     * Selects the first item with this value, which may be an earlier duplicate rather than the
     * one just added.
     */
    public void addAndSelectItem(String valor, String nombre)
    {
        ((ListBox)campo).addItem(nombre, valor);
        ((ListBox)campo).setSelectedIndex(getIndexOfValue(valor));
    }
    
    /**
     * @return true si existe en el List un elemento con name <code>name</code>
     */
    public boolean existItemWithName(String name)
    {
        return this.getIndexOfValueToShow(name) != -1;
    }

    public boolean isRequired()
    {
    	return this.required;
    }

    public void insertItem(String item, String value, int index)
    {
        ((ListBox)campo).insertItem(item, value, index);
    }
    
} //LabeledComboBoxFilter
