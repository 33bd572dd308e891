package ar.com.ralteza.gwt.commons.client.service;

import ar.com.ralteza.gwt.commons.client.dto.IdName;
import ar.com.ralteza.gwt.commons.client.exception.RpcExceptionMessages;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.List;

/** The tests' RPC service, served by server.ServicioPruebaImpl. */
@RemoteServiceRelativePath("servicio")
public interface ServicioPrueba extends RemoteService {

	/** One IdName per name, ids from 1. */
	List<IdName> listar(String[] nombres) throws RpcExceptionMessages;

	/** Fails on the server with the message given. */
	void fallar(String mensaje) throws RpcExceptionMessages;
}
