/*
 * Link preset to close a popup, with "Cerrar" as the default label.
 */
package ar.com.ralteza.gwt.commons.client.widget.button;

import ar.com.ralteza.gwt.commons.client.widget.SimpleLink;
import ar.com.ralteza.gwt.commons.client.widget.listener.HidePopupClickListener;

import com.google.gwt.user.client.ui.PopupPanel;

public class HidePopupLink extends SimpleLink {
	public HidePopupLink(final PopupPanel widgetACerrar) {
		this("Cerrar", widgetACerrar);
	}

	public HidePopupLink(final String innerHTML,
			final PopupPanel widgetACerrar) {
		// The href is "#" plus the text, so "Cerrar" gives "#Cerrar". Passing true makes
		// SimpleLink prevent the browser default on click.
		super(innerHTML, "#" + innerHTML, true);
		this
				.addClickListener(new HidePopupClickListener(
						widgetACerrar));
	}
}
