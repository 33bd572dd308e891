/*
 * Shows a label element and a value span inside a flow panel, both filled with sanitized HTML, and
 * can add a link widget after them. Clicking any added link calls onClick, which sends the browser
 * to the stored link, either in a new window of the configured size or by redirecting the current
 * page.
 */
package ar.com.ralteza.gwt.commons.client.widget;

import ar.com.ralteza.gwt.commons.client.util.WindowUtils;

import com.google.gwt.safehtml.shared.SimpleHtmlSanitizer;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Widget;

import java.util.Iterator;

public class LabeledText extends Composite implements ClickListener
{
	private Element labelEl;
	private Element valueEl;
	private FlowPanel mainPanel;
	private String link;
	private SimpleLink hyperlink;
	private Image image;
	
	/**
	 * Without positive sizes from configureOpenInNewWindow, the new window is 640 wide and 480
	 * high.
	 */
	private boolean openInNewWindow = false;
	int width = 640;
	int height = 480;

	public LabeledText(String label, String value)
	{
		super();
		mainPanel = new FlowPanel();
    	mainPanel.setStyleName("gwt-LabeledText");
    	
		// Label
		labelEl = DOM.createLabel();
    	DOM.setInnerHTML(labelEl, sanitizeHtml(label));
    	DOM.appendChild(mainPanel.getElement(), labelEl);
		// Value
    	valueEl = DOM.createSpan();
    	DOM.setInnerHTML(valueEl, sanitizeHtml(value));
    	DOM.appendChild(mainPanel.getElement(), valueEl);
    	
    	initWidget(mainPanel);
	}
	
	private static String sanitizeHtml(String html)
	{
		// Null becomes an empty element; any other text passes through GWT's SimpleHtmlSanitizer
		// before it is set as inner HTML.
		return html == null ? "" : SimpleHtmlSanitizer.sanitizeHtml(html).asString();
	}
	
	public LabeledText(String label, String value, String link, String urlImg)
	{
		this(label, value);
		this.link = link;
		this.image = new Image(urlImg);
    	// The href is only "#"; the real target is kept in link and used by onClick.
    	hyperlink = new SimpleLink(image, "#");
    	hyperlink.addClickListener(this);
    	mainPanel.add( hyperlink );
	}
	
	public LabeledText(String label, String value, String link, String linkText, String textStyleName)
	{
		this(label, value);
		this.link = link;
		hyperlink = new SimpleLink(linkText, "#");
		if ( textStyleName != null && textStyleName.trim().compareTo("") != 0 )
			hyperlink.addStyleName(textStyleName);
		hyperlink.addClickListener(this);
    	mainPanel.add( hyperlink );
	}
	
    /**
     * Overwrites link and hyperlink. Any earlier link widget stays in the panel, and because
     * onClick reads the field at click time, it then also leads to this new target.
     */
    public void addImgLink(String link, String urlImg)
	{
		this.link = link;
		this.image = new Image(urlImg);
    	hyperlink = new SimpleLink(image, "#", true);
    	hyperlink.addClickListener(this);
    	mainPanel.add( hyperlink );
	}

	public void setOpenInNewWindow( boolean openInNewWindow )
	{
		this.openInNewWindow = openInNewWindow;
	}
	
	public void configureOpenInNewWindow( boolean openInNewWindow, int width, int height )
	{
		this.openInNewWindow = openInNewWindow;
		if ( width > 0 )
			this.width = width;
		// Zero or negative sizes keep the current value, so (true, 0, 600) leaves the width at 640
		// and sets the height to 600.
		if ( height > 0 )
			this.height = height;
	}
	
	@Override
	public void onClick(Widget sender)
	{
		if ( openInNewWindow ) 
			WindowUtils.openURLInNewWindow( link, "", "height=" + height + ", width=" + width );
		else
			WindowUtils.redirect( link );
	}

	public Iterator iterator()
	{
		return null;
	}

	public boolean remove( Widget w )
	{
		return false;
	}
}
