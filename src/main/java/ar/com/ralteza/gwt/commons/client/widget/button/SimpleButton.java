package ar.com.ralteza.gwt.commons.client.widget.button;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.MouseListener;
import com.google.gwt.user.client.ui.MouseListenerCollection;
import com.google.gwt.user.client.ui.Widget;

/**
 * A simple implementation of pushButton, it has three states: <li>regular</li>
 * <li>pressed</li> <li>disabled</li>.
 * 
 * @see setButtonUnpressed
 * @see setButtonPressed
 * 
 */
public class SimpleButton extends Button implements MouseListener {
	private static final String BUTTON_ON_STYLE = "pressedButton";
	private static final String BUTTON_DISABLED_STYLE = "buttonDisabled";

	/**
	 * The button registers itself here and sinks the mouse events, so its own onMouse methods
	 * drive the pressed style.
	 */
	private MouseListenerCollection mouseListeners = new MouseListenerCollection();

	public SimpleButton() {
		// configureButton runs before the button is listed as its own mouse listener.
		configureButton();
		mouseListeners.add(this);
		sinkEvents(Event.MOUSEEVENTS);
	}

	/**
	 * @param cssImagen
	 *            Constructor que setea el estilo
	 */
	public SimpleButton(final String cssImagen) {
		// Unlike the two-argument constructor, the style is added before configureButton runs.
		addStyleName(cssImagen);
		configureButton();
		mouseListeners.add(this);
		sinkEvents(Event.MOUSEEVENTS);
		setButtonUnpressed();
	}

	public SimpleButton(final String cssImagen, final ClickListener listener) {
		// The base constructor registers the mouse listener; setButtonUnpressed is not called on
		// this path.
		this();
		addStyleName(cssImagen);
		// The listener is passed on without a null check.
		addClickListener(listener);
	}

	/**
	 * Para sobreescribir en subclases
	 */
	protected void configureButton() {

	}

	/**
	 * Sets the button on its pressed state
	 */
	public void onMouseDown(final Widget sender, final int x, final int y) {
		setButtonPressed();
	}

	/**
	 * Sets the button on its pressed state
	 */
	private void setButtonPressed() {
		addStyleName(BUTTON_ON_STYLE);
	}

	/***************************************************************************
	 * Sets the button on its unpressed state
	 */
	public void onMouseUp(final Widget sender, final int x, final int y) {
		setButtonUnpressed();
	}

	/***************************************************************************
	 * Sets the button on its normal state
	 */
	private void setButtonUnpressed() {
		removeStyleName(BUTTON_ON_STYLE);
	}

	public void onMouseEnter(final Widget sender) {

	}

	public void onMouseLeave(final Widget sender) {
		// Leaving while held drops the pressed style, so it never sticks after releasing outside
		// the button.
		setButtonUnpressed();
	}

	public void onMouseMove(final Widget sender, final int x, final int y) {

	}

	@Override
	public void onBrowserEvent(final Event event) {
		switch (DOM.eventGetType(event)) {
		case Event.ONMOUSEDOWN:
		case Event.ONMOUSEUP:
		case Event.ONMOUSEOVER:
		case Event.ONMOUSEOUT:
			// Listeners get these events only if they are sunk on the element, as the constructors
			// do.
			mouseListeners.fireMouseEvent(this, event);
			break;
		}
		// Calls the Button's handling last, so clicks still reach click listeners.
		super.onBrowserEvent(event);
	}

	public void addMouseListener(final MouseListener mouseListener) {
		mouseListeners.add(mouseListener);
	}

	public void removeMouseListener(final MouseListener mouseListener) {
		mouseListeners.remove(mouseListener);
	}

	/**
	 * Enables or disables the button. A disabled button cannot be clicked and
	 * has a disabled style applied to it. This style can be changed setting the
	 * constant BUTTON_DISABLED_STYLE.
	 */
	public void setEnabled(final boolean enabled) {
		// Keeps the disabled style in step with the enabled state: true removes buttonDisabled,
		// false adds it.
		super.setEnabled(enabled);
		if (enabled) {
			removeStyleName(BUTTON_DISABLED_STYLE);
		} else {
			addStyleName(BUTTON_DISABLED_STYLE);
		}
	}

}
