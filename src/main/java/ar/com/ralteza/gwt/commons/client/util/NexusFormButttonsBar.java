package ar.com.ralteza.gwt.commons.client.util;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Button row of NexusDialog; every link gets the "fpagoclose" style whether appended or inserted.
 */
public class NexusFormButttonsBar extends FlowPanel
{
	public NexusFormButttonsBar()
	{
		addStyleName("form_buttons");
		setWidth("100%");
	}

	public void addLink(Widget link)
	{
		link.addStyleName("fpagoclose");
		add(link);
	}

	/**
	 * beforeIndex runs from 0 to the current widget count; FlowPanel.insert throws outside that
	 * range.
	 */
	public void addLink(Widget link, int beforeIndex)
	{
		link.addStyleName("fpagoclose");
		insert(link, beforeIndex);
	}
}
