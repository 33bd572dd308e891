/*
 * Checked exception that carries a main message, a list of extra messages and a stack trace kept
 * as plain text, serializable for GWT RPC. DefaultWaitCallback picks this type out of other
 * failures and shows it in an ErrorDialog.
 */
package ar.com.ralteza.gwt.commons.client.exception;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.ArrayList;
import java.util.List;

public class RpcExceptionMessages extends Exception implements IsSerializable
{
	private List<String> messages = new ArrayList<String>();
	private String stack = null;
	private static final long serialVersionUID = -2261687647652662132L;
	private String msg;

	public RpcExceptionMessages()
	{
		super();
	}

	public RpcExceptionMessages(String msg)
	{
		// The message is kept in its own field rather than passed to Exception, and getMessage
		// returns that field, so the no-arg constructor gives a null message.
		this.msg = msg;
	}

	public RpcExceptionMessages(String msg, String stackTrace)
	{
		this.msg = msg;
		this.setStackTrace(stackTrace);
	}

	public void addMessage(String msg)
	{
		messages.add(msg);
	}

	public boolean hasMessages()
	{
		return !messages.isEmpty();
	}

	public List<String> getMessages()
	{
		return messages;
	}

	public String getStackTraceAsString()
	{
		return stack;
	}

	/**
	 * Overloads Throwable's array-based setter; this text is read back only through
	 * getStackTraceAsString.
	 */
	public void setStackTrace(String stackTrace)
	{
		this.stack = stackTrace;
	}

	@Override
	public String getMessage()
	{
		return msg;
	}

	public void setMessages(List<String> messages)
	{
		this.messages = messages;
	}

}
