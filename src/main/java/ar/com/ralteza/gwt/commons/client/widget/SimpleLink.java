package ar.com.ralteza.gwt.commons.client.widget;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.ClickListenerCollection;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.SourcesClickEvents;
import com.google.gwt.user.client.ui.Widget;

import java.util.Iterator;

/**
 * Anchor widget that notifies click listeners and, when preventDefault is set, cancels the
 * browser's default action for every event it receives.
 */
public class SimpleLink extends Widget implements SourcesClickEvents {
	
	private boolean preventDefault = false;
	
	private ClickListenerCollection clickListeners;
	/**
	 * Creates an empty link.
	 */
	public SimpleLink() {
		// The element must exist before sinkEvents, which acts on it; only clicks are sunk, so
		// onBrowserEvent sees no other event type.
		setElement(DOM.createAnchor());
		sinkEvents(Event.ONCLICK);
	}
	
	/**
	 * Creates a link with the specified text string.
	 * 
	 * @param text the link's text
	 */
	public SimpleLink(String text) {
		this();
		// Text is set as HTML, so markup in it is rendered, not escaped.
		DOM.setInnerHTML(getElement(), text);
	}
	
	/**
	 * Creates a link with the specified image.
	 * 
	 * @param image the link's image
	 */
	public SimpleLink(Image image) {
		this();
		DOM.appendChild(getElement(), image.getElement());
	}
	
	/**
	 * Creates a link with the specified text string and <code>href</code>.
	 * 
	 * @param text the link's text
	 * @param href the link's href (destination)
	 */
	public SimpleLink(String text, String href) {
		// call the other constructor
		this(text);
		DOM.setElementProperty(getElement(), "href", href);
	}
	
	public SimpleLink(String text, String href, boolean preventDefault) {
		// call the other constructor
		this(text, href);
		// Set after the chained constructors, so the default false holds until construction ends.
		this.preventDefault = preventDefault;
	}

	/**
	 * Creates a link with the specifed image and <code>href</code>
	 * 
	 * @param image the link's image
	 * @param href the link's <code>href</code> destination
	 */
	public SimpleLink(Image image, String href) {
		this();
		DOM.appendChild(getElement(), image.getElement());
		DOM.setElementProperty(getElement(), "href", href);
	}
	/**
	 * Creates a link with the specifed image and <code>href</code>
	 * 
	 * @param image the link's image
	 * @param href the link's <code>href</code> destination
	 */
	public SimpleLink(Image image, String href, boolean preventDefault) {
		this(image, href);		
		this.preventDefault = preventDefault;
	}
	/**
	 * Sets the text associated with this hyperlink.
	 * 
	 * @param text the hyperlink's new text
	 */
	public void setText(String text) {
		DOM.setInnerHTML(getElement(), text);
	}
	
	public void addClickListener(ClickListener listener) {
		// The collection is created lazily, so it stays null until the first listener is added.
		if (clickListeners == null) {
			clickListeners = new ClickListenerCollection();
		}
		clickListeners.add(listener);
	}
	
	public void removeClickListener(ClickListener listener) {
		// Removing before any listener was added is a no-op.
		if (clickListeners != null)
			clickListeners.remove(listener);
	}
	
	public void onBrowserEvent(Event event) {
		if (DOM.eventGetType(event) == Event.ONCLICK) {
			if (clickListeners != null) {
				clickListeners.fireClick(this);
			}
		}
		// Applied after listeners run, so a listener cannot undo it; the event type is not checked
		// here.
		if (preventDefault) {			
			if (event != null)
				DOM.eventPreventDefault(event);
		}
	}
	
	public String getUrl() {
		return DOM.getElementProperty(getElement(), "href");
		
	}
	
	/**
	 * Calls each listener's onClick directly, with no browser event and no default action to
	 * prevent; a no-op with no listeners.
	 */
	public void fireEvents() {
		if (this.clickListeners == null) {
			return;
		}
		Iterator iterator = this.clickListeners.iterator();
		while (iterator.hasNext()) {
			ClickListener clickListener = (ClickListener) iterator.next();
			clickListener.onClick(this);		
		}
	}
	
}
