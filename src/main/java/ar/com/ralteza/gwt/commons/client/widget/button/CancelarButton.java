/*
 * Button preset with the btn-cancelar style class, with an optional click listener passed on to
 * SimpleButton.
 */
package ar.com.ralteza.gwt.commons.client.widget.button;

import com.google.gwt.user.client.ui.ClickListener;

public class CancelarButton extends SimpleButton {
	private static final String BTN_CANCELAR = "btn-cancelar";

	public CancelarButton() {
	    super(BTN_CANCELAR);
	}

	public CancelarButton(final ClickListener clickListener) {
		super(BTN_CANCELAR,clickListener);
	}

}
