/*
 * Accept-styled button that registers a HidePopupClickListener built for the popup given at
 * construction.
 */
package ar.com.ralteza.gwt.commons.client.widget.button;

import ar.com.ralteza.gwt.commons.client.widget.listener.HidePopupClickListener;

import com.google.gwt.user.client.ui.PopupPanel;

public class ClosePopupButton extends AceptarButton {
	public ClosePopupButton(final PopupPanel widgetACerrar) {
		addClickListener(new HidePopupClickListener(widgetACerrar));
	}
}
