/*
 * Async form of ServicioEjemplo: each method drops the return value and takes a callback that
 * receives it.
 */
package ar.com.ralteza.gwt.commons.example.client;

import ar.com.ralteza.gwt.commons.client.dto.IdName;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

public interface ServicioEjemploAsync {

	void getProvincias(AsyncCallback<List<IdName>> callback);

	void guardar(AsyncCallback<Void> callback);
}
