/*
 * Button preset with the btn-volver style class, with an optional click listener passed on to
 * SimpleButton.
 */
package ar.com.ralteza.gwt.commons.client.widget.button;

import com.google.gwt.user.client.ui.ClickListener;

public class VolverButton extends SimpleButton {

	private static final String BTN_VOLVER = "btn-volver";

	public VolverButton() {
		super(BTN_VOLVER);
	}
	
	public VolverButton(final ClickListener clickListener) {
		super(VolverButton.BTN_VOLVER, clickListener);
	}

}
