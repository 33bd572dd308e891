/*
 * Serializable pair of display text and value, loaded into list boxes by ListBoxCallback.
 */
package ar.com.ralteza.gwt.commons.client.dto;

import com.google.gwt.user.client.rpc.IsSerializable;

public interface ListBoxItem extends IsSerializable{
	public String getItemText();
	public String getItemValue();
}
