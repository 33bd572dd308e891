package ar.com.ralteza.gwt.commons.client.dto;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Serializable pair of an id and the name shown for it.
 */
public class IdName implements IsSerializable
{
	private Long id;
	private String name;

	/**
	 * GWT-RPC needs this no-argument constructor to rebuild instances, so keep it.
	 */
	public IdName(){}

	public IdName(Long id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public Long getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
}
