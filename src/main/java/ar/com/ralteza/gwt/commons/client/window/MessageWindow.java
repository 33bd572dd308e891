package ar.com.ralteza.gwt.commons.client.window;

import com.google.gwt.user.client.Window;

/**
 * Clase para ventanas de mensajes informativos. Se muestran ventanas
 * de la API de Javascript.
 *
 */
public class MessageWindow {

    /**
     * Muestra una ventana con mensaje informativo.
     * 
     * @param message
     *            el mensaje informativo
     */
    public static void alert(String message) {
        Window.alert(message);
    }

    /**
     * Muestra una ventana con mensaje de error.
     * 
     * @param message
     *            el mensaje de error
     */
    public static void error(String message) {
        // This shows the same browser alert as alert; error messages are not styled differently.
        Window.alert(message);
    }
}
