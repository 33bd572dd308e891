/*
 * Sends the current page to a URL through the JSNI document location.
 */
package ar.com.ralteza.gwt.commons.client.util;

public class DocumentUtils
{
	
	public static native void forward(String url) /*-{
		$doc.location.href=url;
	}-*/;
	
}
