package ar.com.ralteza.gwt.commons.client.widget.table;

import com.google.gwt.user.client.ui.Widget;

/**
 * Listener para los eventos de "mouse enter" y "mouse leave" en las filas de una
 * tabla.
 *
 */
public interface RowListener {

	/**
	 * Handler de entrar en la fila.
	 * 
	 * @param sender
	 *            el sender
	 * @param row
	 *            el numero de fila
	 */
	void onRowEnter(Widget sender, int row);

	/**
	 * Handler de salir de la fila.
	 * 
	 * @param sender
	 *            el sender
	 * @param row
	 *            el numero de fila
	 */
	void onRowLeave(Widget sender, int row);

}
