package ar.com.ralteza.gwt.commons.client.util;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Both constants are public and non-final: FAIL is built with fail=true, WARNING with
 * warning=true; each instance is mutable through its setters.
 */
public class ErrorType implements IsSerializable
{
	public static ErrorType FAIL = new ErrorType(true, false);
	public static ErrorType WARNING = new ErrorType(false, true);

	private boolean fail;
	private boolean warning;

	/**
	 * No-arg constructor needed for GWT RPC serialization.
	 */
	public ErrorType(){}
	public ErrorType(boolean fail, boolean warning)
	{
		this.fail = fail;
		this.warning = warning;
	}

	public boolean isFail()
	{
		return fail;
	}
	public void setFail(boolean fail)
	{
		this.fail = fail;
	}
	public boolean isWarning()
	{
		return warning;
	}
	public void setWarning(boolean warning)
	{
		this.warning = warning;
	}
}
