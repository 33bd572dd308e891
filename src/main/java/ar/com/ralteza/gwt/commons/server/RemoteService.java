/*
 * Runs each GWT RPC call through the standard servlet, but catches UnexpectedException (an
 * exception the service method does not declare), logs it and returns it to the client as an
 * encoded RpcExceptionMessages failure.
 */
package ar.com.ralteza.gwt.commons.server;

import ar.com.ralteza.gwt.commons.client.exception.RpcExceptionMessages;
import ar.com.ralteza.gwt.commons.server.util.ExceptionUtil;

import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.server.rpc.RPC;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.google.gwt.user.server.rpc.UnexpectedException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Wrap a RemoteServiceServlet.
 * Exceptions will be parsed into
 * a RpcExceptionMessages.
 *
 */
public class RemoteService extends RemoteServiceServlet {
	
	/** The Constant log. */
	protected static final Log log = LogFactory.getLog(RemoteService.class);

	/* (non-Javadoc)
	 * @see com.google.gwt.user.server.rpc.RemoteServiceServlet#processCall(java.lang.String)
	 */
	@Override
	public String processCall(String payload) throws SerializationException {

		try {
			return super.processCall(payload);

		} catch (UnexpectedException ex) {
			log.error(ex.getMessage(), ex);
			// ExceptionUtil keeps this message and adds the cause and stack frames as the trace
			// text.
			RpcExceptionMessages rpcE = ExceptionUtil.wrap(ex.getMessage(), ex);
			// A null method skips the check that the service method declares this exception type.
			return RPC.encodeResponseForFailure(null, rpcE);
		}

	}

}
