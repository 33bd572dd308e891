package ar.com.ralteza.gwt.commons.client.window;

import ar.com.ralteza.gwt.commons.client.service.CallListenerCollection;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;

/**
 * Clase para una ventana "espere..." supimerida.
 *
 */
public class WaitWindow {

    /**
     * Ventana "espere..." en la esquina superior derecha.
     */
    private static class WaitBox extends PopupPanel {

        /**
         * Constructor de la ventana "espere...".
         */
        public WaitBox() {
            super(false);
            // The popup is 80 pixels wide, so with a client width of 1024 it is placed at x = 944,
            // flush with the right edge.
            setPopupPosition(Window.getClientWidth() - 80, 0);
            FlowPanel panel = new FlowPanel();
            panel.setWidth("80px");
            panel.addStyleName("WaitWindow");
            panel.add(new Label("Cargando..."));
            setWidget(panel);
        }
    }

    // Cantidad de llamados al metodo show, sin hide
    private static int showing = 0;
    // Instancia de la ventana
    private static WaitBox instance = new WaitBox();
    public static CallListenerCollection callListenerCollection;


    /**
     * Muestra la ventana "espere...".
     */
    public static void show() {
        if (showing == 0) {
            // The position is worked out again on each first show, so the right-edge placement
            // follows any resize since construction.
            instance.setPopupPosition(Window.getClientWidth() - 80, 0);
            instance.show();
            if (callListenerCollection != null) {
            	callListenerCollection.fireStartCall();
            }
        }
        showing++;
    }

    /**
     * Esconde la ventana "espere...".
     */
    public static void hide() {
        // A hide with no pending show does nothing, so the counter never goes below zero and
        // finish is not fired twice.
        if (showing > 0 && --showing == 0) {
            instance.hide();
            if (callListenerCollection != null) {
            	callListenerCollection.fireFinishCall();
            }
        }
    }
}
