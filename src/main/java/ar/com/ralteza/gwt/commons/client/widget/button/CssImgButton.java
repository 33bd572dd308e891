/*
 * Button styled through CSS classes that acts as its own mouse listener. It always has the
 * cssButton class, and a dotted-border class is present while the mouse is held down on it.
 */
package ar.com.ralteza.gwt.commons.client.widget.button;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.MouseListener;
import com.google.gwt.user.client.ui.Widget;

/**
 * Button styled by CSS classes; it registers itself as its own MouseListener.
 */
public class CssImgButton extends Button implements MouseListener {

	/**
	 * this() runs first, so the base class and mouse listener are in place before the image class
	 * is added and init() is called.
	 */
	public CssImgButton(final String cssImagen) {
		this();
		addStyleName(cssImagen);
		init();
	}

	public CssImgButton() {
		addStyleName("cssButton");
		addMouseListener(this);
	}

	/**
	 * A null listener is skipped, so only a real listener is registered.
	 */
	public CssImgButton(final String cssImagen, final ClickListener listener) {
		this(cssImagen);
		if (listener != null)
			this.addClickListener(listener);
	}

	protected void init() {
	}

	/**
	 * The sender check means presses reported by other widgets leave this style unchanged.
	 */
	public void onMouseDown(final Widget sender, final int x, final int y) {
		if (sender.equals(this)) {
			addStyleName("dottedBorderOn");
		}
	}

	public void onMouseEnter(final Widget sender) {

	}

	public void onMouseLeave(final Widget sender) {

	}

	public void onMouseMove(final Widget sender, final int x, final int y) {

	}

	/**
	 * This removes the class that onMouseDown added.
	 */
	public void onMouseUp(final Widget sender, final int x, final int y) {
		if (sender.equals(this)) {
			removeStyleName("dottedBorderOn");
		}
	}
}
