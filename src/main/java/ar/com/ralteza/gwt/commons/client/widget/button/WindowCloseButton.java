/*
 * Close-styled button whose constructor registers the listener from createWindowCloseListener. By
 * default, a click calls WindowUtils.closeWithoutPrompt, and subclasses may override the factory.
 */
package ar.com.ralteza.gwt.commons.client.widget.button;

import ar.com.ralteza.gwt.commons.client.util.WindowUtils;

import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.Widget;

public class WindowCloseButton extends CerrarButton {

	public WindowCloseButton() {
		addClickListener(createWindowCloseListener());
	}

	protected ClickListener createWindowCloseListener() {
		return new ClickListener(){
			public void onClick(Widget sender) {
				WindowUtils.closeWithoutPrompt();
			}
		};
	}

}
