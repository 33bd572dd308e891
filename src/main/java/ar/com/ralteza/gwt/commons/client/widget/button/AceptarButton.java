/*
 * Button preset with the btn-aceptar style class, with an optional click listener passed on to
 * SimpleButton.
 */
package ar.com.ralteza.gwt.commons.client.widget.button;

import com.google.gwt.user.client.ui.ClickListener;

public class AceptarButton extends SimpleButton {

	private static final String BTN_ACEPTAR = "btn-aceptar";

	public AceptarButton() {
		super(BTN_ACEPTAR);
	}

	public AceptarButton(final ClickListener clickListener) {
		super(AceptarButton.BTN_ACEPTAR, clickListener);
	}

}
