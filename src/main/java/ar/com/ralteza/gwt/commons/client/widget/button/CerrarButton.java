/*
 * Button preset with the btn-cerrar style class, optionally with a click listener passed to
 * SimpleButton.
 */
package ar.com.ralteza.gwt.commons.client.widget.button;

import com.google.gwt.user.client.ui.ClickListener;

public class CerrarButton extends SimpleButton {

	private static final String BTN_CERRAR = "btn-cerrar";

	public CerrarButton() {
		super(BTN_CERRAR);
	}
	public CerrarButton(final ClickListener listener) {
		super(BTN_CERRAR,listener);
	}

}
