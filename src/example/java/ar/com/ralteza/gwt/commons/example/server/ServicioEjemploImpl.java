/*
 * Server side of the example service, built on the library's RemoteService base. getProvincias
 * returns a fixed list of three provinces with ids 1 to 3, and guardar always throws, so the page
 * can show a server error.
 */
package ar.com.ralteza.gwt.commons.example.server;

import ar.com.ralteza.gwt.commons.client.dto.IdName;
import ar.com.ralteza.gwt.commons.example.client.ServicioEjemplo;
import ar.com.ralteza.gwt.commons.server.RemoteService;

import java.util.Arrays;
import java.util.List;

public class ServicioEjemploImpl extends RemoteService implements ServicioEjemplo {

	public List<IdName> getProvincias() {
		return Arrays.asList(new IdName(1L, "Buenos Aires"), new IdName(2L, "C\u00f3rdoba"),
				new IdName(3L, "Mendoza"));
	}

	/** Fails on purpose, so the page shows the server's error. */
	public void guardar() {
		throw new IllegalStateException("No se pudo guardar: la base de datos no responde");
	}
}
