/*
 * Callback interface for a double click on a widget.
 */
package ar.com.ralteza.gwt.commons.client.widget.listener;

import com.google.gwt.user.client.ui.Widget;

public interface DoubleClickListener {
    
    void onDoubleClick(Widget sender);
}
