/*
 * Callback that loads a list into a ListBox. The box is cleared at construction; on success it is
 * filled with the list as returned by procesarResultado, the given value is selected, and
 * afterLoadList runs.
 */
package ar.com.ralteza.gwt.commons.client.service;

import ar.com.ralteza.gwt.commons.client.dto.ListBoxItem;
import ar.com.ralteza.gwt.commons.client.widget.ListBox;

import java.util.List;

public abstract class ListBoxCallback extends DefaultWaitCallback<List<ListBoxItem>>
{

	protected ListBox savedListBox;
	protected String selectValue = null;
	
	public ListBoxCallback(ListBox listBox)
	{
		this.savedListBox = listBox;
		savedListBox.clear();
		// This hook runs from the superclass constructor, before any subclass field initializers
		// have run.
		this.initListBoxCallBack(savedListBox);
	}
	
	public ListBoxCallback(ListBox listBox, String selectValue)
	{
		this.savedListBox = listBox;
		savedListBox.clear();
		this.selectValue = selectValue;
		this.initListBoxCallBack(savedListBox);
	}

	protected void initListBoxCallBack(ListBox savedListBox)
	{
	}

	public final void success(List<ListBoxItem> result)
	{
		// A null result leaves the box empty and skips afterLoadList.
		if (result == null)
			return;
		savedListBox.addAllItems(this.procesarResultado(result));
		if(selectValue != null)
			savedListBox.selectByValue(selectValue);
		this.afterLoadList();
	}

	/**
	 * Hook to filter or reorder the items before they are added; by default it returns the list
	 * unchanged.
	 */
	public List<ListBoxItem> procesarResultado(List<ListBoxItem> result)
	{
		return result;
	}

	abstract protected void afterLoadList();

}
