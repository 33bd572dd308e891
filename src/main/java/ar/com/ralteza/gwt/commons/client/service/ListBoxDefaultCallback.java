/*
 * ListBoxCallback with an empty after-load step, for filling a list box and optionally selecting a
 * value.
 */
package ar.com.ralteza.gwt.commons.client.service;

import ar.com.ralteza.gwt.commons.client.widget.ListBox;

public class ListBoxDefaultCallback extends ListBoxCallback
{

	public ListBoxDefaultCallback(ListBox listBox)
	{
		super(listBox);
	}

	public ListBoxDefaultCallback(ListBox listBox, String selectValue)
	{
		super(listBox, selectValue);
	}

	@Override
	protected void afterLoadList()
	{
	}

}
