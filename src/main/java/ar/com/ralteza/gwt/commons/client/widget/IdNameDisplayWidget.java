/*
 * Displays an IdName as a Label showing its name and keeps the object, so getIdName returns it
 * with its id.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import ar.com.ralteza.gwt.commons.client.dto.IdName;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;

/**
 * Widget para mostrar un objeto del tipo IdName.
 */
public class IdNameDisplayWidget extends Composite
{
	private IdName innerObject;
	private Label label;
	
	public IdNameDisplayWidget(IdName idName)
	{
		innerObject = idName;
		// The text is copied once here; a null idName throws.
		label = new Label(idName.getName());
		
		initWidget(label);
	}
	
	public IdName getIdName()
	{
		return innerObject;
	}
}
