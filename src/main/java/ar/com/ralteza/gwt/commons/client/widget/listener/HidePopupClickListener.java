/*
 * Hides a given popup whenever the widget it is attached to is clicked.
 */
package ar.com.ralteza.gwt.commons.client.widget.listener;

import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.Widget;

public class HidePopupClickListener implements ClickListener {
    
    /**
     * Kept from construction; onClick calls hide on it, so it must not be null.
     */
    private PopupPanel popupPanel;
    
    public HidePopupClickListener(PopupPanel popupACerrar) {
        this.popupPanel = popupACerrar;
    }

    public void onClick(Widget sender) {
        popupPanel.hide();
    }

}
