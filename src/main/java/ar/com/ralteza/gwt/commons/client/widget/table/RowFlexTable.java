package ar.com.ralteza.gwt.commons.client.widget.table;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FlexTable;

/**
 * Wrapper de la flex tabble que gestiona un listener para los eventos de "mouse
 * enter" y "mouse leave" sobre cualquier celda de la tabla.
 *
 */
public class RowFlexTable extends FlexTable implements SourcesRowEvents {

	private RowListenerCollection listeners = new RowListenerCollection();
	/**
	 * Index of the row under the pointer, or -1 when the pointer is over no row; a leave event is
	 * fired only while it is not -1.
	 */
	private int currentRow = -1;

	/**
	 * Constructor de la tabla.
	 */
	public RowFlexTable() {
		// Mouse move is sunk as well as over, so a change of row inside the table is seen even
		// without a new mouseover.
		sinkEvents(Event.ONMOUSEOVER | Event.ONMOUSEOUT | Event.ONMOUSEMOVE);
	}

	/**
	 * Agrega un listener.
	 * 
	 * @param listener
	 *            el nuevo listener
	 */
	public void addRowListener(RowListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * Elimina un listener.
	 * 
	 * @param listener
	 *            el listener a remover
	 */
	public void removeRowListener(RowListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * Procesa los movimientos de mouse sobre las filas.
	 * 
	 * @param event
	 *            el evento del browser
	 */
	@Override
	public void onBrowserEvent(Event event) {

		switch (DOM.eventGetType(event)) {
		case Event.ONMOUSEOVER:
		case Event.ONMOUSEMOVE:
			if (listeners != null) {
				Element td = getEventTargetCell(event);
				if (td == null) {
					return;
				}
				// The parent of the cell is its row and the row's parent is the table body, so the
				// child index is the row number within the body.
				Element tr = DOM.getParent(td);
				Element body = DOM.getParent(tr);
				int row = DOM.getChildIndex(body, tr);
				// Fires only on a change of row: the old row gets its leave before the new row
				// gets its enter.
				if (row != currentRow) {
					if (currentRow != -1) {
						listeners.fireRowLeave(this, currentRow);
					}
					listeners.fireRowEnter(this, row);
					currentRow = row;
				}
			}
			break;
		case Event.ONMOUSEOUT:
			// Leaving the table closes the current row and resets it to -1, so the next entry
			// fires a fresh enter; a move to another cell of the table is not a leave.
			Element to = DOM.eventGetToElement(event);
			if (listeners != null && currentRow != -1
					&& (to == null || !DOM.isOrHasChild(getElement(), to))) {
				listeners.fireRowLeave(this, currentRow);
				currentRow = -1;
			}
			break;
		default:
			// Only events not handled above reach the base table, so mouse over, move and out
			// never reach it.
			super.onBrowserEvent(event);
			break;
		}
	}
}
