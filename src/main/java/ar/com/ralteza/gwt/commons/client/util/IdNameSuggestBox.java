/*
 * Suggest box that offers the names of IdName elements and maps the typed text back to the element
 * with that exact name. The constructor and setLista both index the elements by name and feed the
 * same names to the oracle, so the map and the suggestions stay in step.
 */
package ar.com.ralteza.gwt.commons.client.util;

import ar.com.ralteza.gwt.commons.client.dto.IdName;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.MultiWordSuggestOracle;
import com.google.gwt.user.client.ui.SuggestBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdNameSuggestBox<T extends IdName> extends Composite{

	private SuggestBox suggestBox;
	private MultiWordSuggestOracle oracle;
	private Map<String,T> objects = new HashMap<String,T>();


    public IdNameSuggestBox(List<T> elements){
    	oracle = new MultiWordSuggestOracle();
    	for(T elem : elements){
       		// When two elements share a name, the later one replaces the earlier in the map.
       		objects.put(elem.getName(), elem);
    		oracle.add(elem.getName());
    	}
        suggestBox = new SuggestBox(oracle);
        initWidget(suggestBox);
    }

    public T getSelectedElement(){
    	// Returns null unless the text matches a stored name exactly, including case.
    	return objects.get(suggestBox.getText());
    }

    public void limpiarSuggestBox(){
    	suggestBox.setText("");
    }

    /**
     * Rebuilds the map and refills the oracle that the box suggests from.
     */
    public void setLista(List<T> elements){
    	objects = new HashMap<String,T>();
    	// The oracle is cleared in place because the SuggestBox holds this instance; assigning a
    	// new oracle to the field would not reach the box.
    	oracle.clear();

    	for(T elem: elements){
    		objects.put(elem.getName(), elem);
    		oracle.add(elem.getName());
    	}
    }

	public SuggestBox getSuggestBox()
	{
		return suggestBox;
	}

	public void setSuggestBox(SuggestBox suggestBox)
	{
		this.suggestBox = suggestBox;
	}

	public MultiWordSuggestOracle getOracle()
	{
		return oracle;
	}

	public void setOracle(MultiWordSuggestOracle oracle)
	{
		this.oracle = oracle;
	}

	public Map<String, T> getObjects()
	{
		return objects;
	}

	public void setObjects(Map<String, T> objects)
	{
		this.objects = objects;
	}
}
