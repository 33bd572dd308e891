package ar.com.ralteza.gwt.commons.client.widget.table;

import com.google.gwt.user.client.ui.Widget;

import java.util.Iterator;
import java.util.Vector;

/**
 * Coleccion de listeners de filas.
 */
public class RowListenerCollection extends Vector<RowListener> {

	/**
	 * @param sender
	 *            el sender
	 * @param row
	 *            el numero de fila
	 */
	public void fireRowEnter(Widget sender, int row) {
		// Listeners are called in the order they were added; a listener that changes this
		// collection while being called may break the iteration.
		Iterator<RowListener> it = this.iterator();
		while (it.hasNext()) {
			it.next().onRowEnter(sender, row);
		}
	}

	/**
	 * @param sender
	 *            el sender
	 * @param row
	 *            el numero de fila
	 */
	public void fireRowLeave(Widget sender, int row) {
		Iterator<RowListener> it = this.iterator();
		while (it.hasNext()) {
			it.next().onRowLeave(sender, row);
		}
	}
}
