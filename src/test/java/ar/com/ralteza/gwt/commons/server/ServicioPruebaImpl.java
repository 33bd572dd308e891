/*
 * Test RPC service with one call that returns numbered records and one that always fails, so
 * clients can exercise both success and error handling.
 */
package ar.com.ralteza.gwt.commons.server;

import ar.com.ralteza.gwt.commons.client.dto.IdName;
import ar.com.ralteza.gwt.commons.client.service.ServicioPrueba;

import java.util.ArrayList;
import java.util.List;

public class ServicioPruebaImpl extends RemoteService implements ServicioPrueba {

	public List<IdName> listar(String[] nombres) {
		List<IdName> lista = new ArrayList<IdName>();
		for (int i = 0; i < nombres.length; i++) {
			// Ids start at 1, so {"a", "b"} gives (1, "a") and (2, "b").
			lista.add(new IdName(Long.valueOf(i + 1), nombres[i]));
		}
		return lista;
	}

	public void fallar(String mensaje) {
		// Always throws, with a nested cause, giving a two-level exception chain.
		throw new RuntimeException(mensaje, new IllegalStateException("causa"));
	}
}
