/*
 * Async form of ServicioPrueba that the tests call; each method takes the same arguments plus a
 * callback for the result.
 */
package ar.com.ralteza.gwt.commons.client.service;

import ar.com.ralteza.gwt.commons.client.dto.IdName;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

public interface ServicioPruebaAsync {

	void listar(String[] nombres, AsyncCallback<List<IdName>> callback);

	void fallar(String mensaje, AsyncCallback<Void> callback);
}
