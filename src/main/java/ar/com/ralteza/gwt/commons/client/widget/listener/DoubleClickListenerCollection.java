/*
 * Holds DoubleClickListener instances and notifies each of a double click.
 */
package ar.com.ralteza.gwt.commons.client.widget.listener;

import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("serial")
public class DoubleClickListenerCollection extends ArrayList<DoubleClickListener> {
    public void fireDoubleClick(Widget sender) {
        // Iterates over a shallow clone, so a listener that adds or removes listeners while being
        // notified does not disturb the loop; listeners added this way are not called until the
        // next fire.
        Iterator it = ((ArrayList<?>) clone()).iterator();
        while (it.hasNext()) {
            DoubleClickListener listener = (DoubleClickListener) it.next();
            listener.onDoubleClick(sender);                    
        }
    }
}
