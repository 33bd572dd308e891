/*
 * Search button preset with the btn-buscar style class, with an optional click listener passed on
 * to SimpleButton.
 */
package ar.com.ralteza.gwt.commons.client.widget.button;

import com.google.gwt.user.client.ui.ClickListener;

/**
 * Boton de buscar con estilo default
 */
public class BuscarButton extends SimpleButton {

	private static final String BTN_BUSCAR = "btn-buscar";
	
	public BuscarButton() {
		super(BTN_BUSCAR);
	}

	public BuscarButton(final ClickListener listener) {
		super(BTN_BUSCAR,listener);
	}

	
}
