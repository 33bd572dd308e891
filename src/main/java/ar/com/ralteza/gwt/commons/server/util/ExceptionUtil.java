package ar.com.ralteza.gwt.commons.server.util;

import ar.com.ralteza.gwt.commons.client.exception.RpcExceptionMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * ExceptionUtil Convierte Exceptions en RpcExceptionMessages.
 *
 */
public class ExceptionUtil {

	/**
	 * Wrap.
	 * 
	 * @param t
	 *            the throwable
	 * 
	 * @return the rpc exception messages
	 */
	public static RpcExceptionMessages wrap(Throwable t) {

		RpcExceptionMessages ex = new RpcExceptionMessages(t.getMessage());
		ex.setStackTrace(getStackTraceAsString(t));
		return ex;
	}

	/**
	 * Wrap.
	 * 
	 * @param message
	 *            the message
	 * @param t
	 *            the throwable
	 * 
	 * @return the rpc exception messages
	 */
	public static RpcExceptionMessages wrap(String message, Throwable t) {

		RpcExceptionMessages ex = new RpcExceptionMessages(message);
		// The text is the throwable's message, a line naming its cause (or "null"), then one frame
		// per line.
		ex.setStackTrace(t.getMessage() + "\n"
				+ "Caused by: " + t.getCause() + "\n"
				+ getStackTraceAsString(t));
		return ex;
	}
	
	/**
	 * Gets the stack trace as string.
	 * 
	 * @param t
	 *            the throwable
	 * 
	 * @return the stack trace as string
	 */
    private static String getStackTraceAsString(Throwable t) {

    	StringBuffer sb = new StringBuffer();
    	// Only this throwable's own frames are included; frames of its causes are left out.
    	for (int i = 0; i < t.getStackTrace().length; i++) {
    		StackTraceElement elem = t.getStackTrace()[i];
    		sb.append(elem.toString()).append("\n");
    	}
    	return sb.toString();
    }
    
    /**
     * Gets the messages.
     * 
     * @param t
     *            the throwable
     * 
     * @return the messages
     */
    private static List<String> getMessages(Throwable t) {

    	List<String> list = new ArrayList<String>();
    	for (int i = 0; i < t.getStackTrace().length; i++) {
    		StackTraceElement elem = t.getStackTrace()[i];
    		list.add(elem.toString());
    	}
    	return list;
    }
}
