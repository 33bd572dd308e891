/*
 * Serializable message text paired with an ErrorType, with factories that build FAIL messages for
 * form validation.
 */
package ar.com.ralteza.gwt.commons.client.util;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ErrorMessage implements IsSerializable
{
	private String message;
	/**
	 * Has no setter; the no-arg constructor leaves both fields null.
	 */
	private ErrorType type;

	public ErrorMessage(){}
	
	public ErrorMessage(String message, ErrorType errorType)
	{
		this.message = message;
		this.type = errorType;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public ErrorType getType()
	{
		return type;
	}

	public static ErrorMessage createCampoObligatorioMessage(String labelCampo)
	{
		// Appends the fixed suffix to the label, so "Nombre" gives "Nombre Campo Obligatorio".
		return new ErrorMessage(labelCampo + " Campo Obligatorio", ErrorType.FAIL);
	}

	public static ErrorMessage createValidadorNoAplicableMessage()
	{
		return new ErrorMessage("el validador no es para este widget", ErrorType.FAIL);
	}
}
