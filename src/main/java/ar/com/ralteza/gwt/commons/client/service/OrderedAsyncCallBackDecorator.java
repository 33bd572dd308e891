/*
 * Wraps another AsyncCallback and, for each outcome, runs both its own handler and the wrapped
 * callback's. Two constructor flags set the order separately for success and for failure.
 */
package ar.com.ralteza.gwt.commons.client.service;

import com.google.gwt.user.client.rpc.AsyncCallback;

public abstract class OrderedAsyncCallBackDecorator<T> implements AsyncCallback<T>
{
	private AsyncCallback<T> callback;
	private boolean doOnFailureAfterDecorated;
	private boolean doOnSuccessAfterDecorated;

	/**
	 * @param onSuccessAfterDecorated exec this onSuccess after decorated onSuccess
	 */
	public OrderedAsyncCallBackDecorator(AsyncCallback<T> callBack, boolean onSuccessAfterDecorated, boolean onFailureAfterDecorated)
	{
		super();
		this.callback = callBack;
		this.doOnFailureAfterDecorated = onFailureAfterDecorated;
		this.doOnSuccessAfterDecorated = onSuccessAfterDecorated;
	}

	public void onFailure(Throwable caught)
	{
		// When the flag is true the wrapped callback runs first, so an exception it throws skips
		// selfOnFailure; when false the reverse holds.
		if (doOnFailureAfterDecorated)
		{
			callback.onFailure(caught);
			selfOnFailure(caught);
		}
		else
		{
			selfOnFailure(caught);
			callback.onFailure(caught);
		}
	}

	/**
	 * Optional, unlike selfOnSuccess, which subclasses must implement.
	 */
	protected void selfOnFailure(Throwable caught)
	{
		// do nothing
	}

	public void onSuccess(T result)
	{
		if (doOnSuccessAfterDecorated)
		{
			callback.onSuccess(result);
			selfOnSuccess(result);
		}
		else
		{
			selfOnSuccess(result);
			callback.onSuccess(result);
		}
	}

	protected abstract void selfOnSuccess(T result);

	protected AsyncCallback<T> getCallback()
	{
		return this.callback;
	}

}
