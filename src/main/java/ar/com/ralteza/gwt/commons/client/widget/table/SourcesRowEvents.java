package ar.com.ralteza.gwt.commons.client.widget.table;

/**
 * Interface para una fuente de eventos para filas de tablas. Usada por la clase
 * {@link RowFlexTable}.
 */
public interface SourcesRowEvents {

	/**
	 * Agrega un listener para los eventos sobre las filas.
	 * 
	 * @param listener
	 *            el nuevo listener
	 */
	public void addRowListener(RowListener listener);

	/**
	 * Quita un listener de los eventos sobre las filas.
	 * 
	 * @param listener
	 *            el listener a remover
	 */
	public void removeRowListener(RowListener listener);

}
