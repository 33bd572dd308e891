/*
 * RPC contract of the example, bound to the path "servicio" under the module's base URL and
 * implemented by server.ServicioEjemploImpl; both methods declare RpcExceptionMessages.
 */
package ar.com.ralteza.gwt.commons.example.client;

import ar.com.ralteza.gwt.commons.client.dto.IdName;
import ar.com.ralteza.gwt.commons.client.exception.RpcExceptionMessages;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.List;

@RemoteServiceRelativePath("servicio")
public interface ServicioEjemplo extends RemoteService {

	List<IdName> getProvincias() throws RpcExceptionMessages;

	void guardar() throws RpcExceptionMessages;
}
