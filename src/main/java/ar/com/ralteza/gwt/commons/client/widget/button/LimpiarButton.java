/*
 * Button preset with the btn-borrar style class, optionally with a click listener passed to
 * SimpleButton.
 */
package ar.com.ralteza.gwt.commons.client.widget.button;

import com.google.gwt.user.client.ui.ClickListener;

public class LimpiarButton extends SimpleButton {

	private static final String BTN_BORRAR = "btn-borrar";

	public LimpiarButton(final ClickListener listener) {
		super(BTN_BORRAR,listener);
	}

	public  LimpiarButton(){
		super(BTN_BORRAR);
	}
}
