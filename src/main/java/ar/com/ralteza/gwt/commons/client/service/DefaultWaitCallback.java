/*
 * Base RPC callback that hides the shared wait window when a call ends and shows failures
 * according to exception type; subclasses supply only success.
 */
package ar.com.ralteza.gwt.commons.client.service;

import ar.com.ralteza.gwt.commons.client.exception.RpcExceptionMessages;
import ar.com.ralteza.gwt.commons.client.widget.dialog.ErrorDialog;
import ar.com.ralteza.gwt.commons.client.window.MessageWindow;
import ar.com.ralteza.gwt.commons.client.window.WaitWindow;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;

public abstract class DefaultWaitCallback<T> implements AsyncCallback<T>
{

		/**
		 * Success runs before the window is hidden, so an exception thrown by success leaves the
		 * window showing.
		 */
		public void onSuccess(T result)
		{
			success(result);
			WaitWindow.hide();
		}

		/**
		 * Final so the window is hidden before any failure handling; subclasses override failure
		 * instead.
		 */
		public final void onFailure(Throwable caught)
		{
			WaitWindow.hide();
			failure(caught);
		}

		abstract public void success(T result);

		public void failure(Throwable caught)
		{
			try
			{
				// Rethrowing lets the catch clauses choose the display: RpcExceptionMessages gets
				// an ErrorDialog, and anything else gets a message window with its text.
				throw caught;
			}
			catch (RpcExceptionMessages e)
			{
				GWT.log(caught.getMessage(), caught);
				new ErrorDialog("Error: ", e).showAndCenter();
			}
			catch (Throwable e)
			{
				GWT.log(caught.getMessage(), caught);
				MessageWindow.error("Error: " + caught.getMessage());
			}
		}


}
