/*
 * Lets a widget register and unregister double-click listeners.
 */
package ar.com.ralteza.gwt.commons.client.widget.listener;

public interface SourceDoubleClickEvents {
    
    void addDoubleClickListener(DoubleClickListener listener);
    
    void removeDoubleClickListener(DoubleClickListener listener);
}
