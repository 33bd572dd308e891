/*
 * Browser window helpers built on JSNI: they open, redirect, close and retitle windows, call CTI
 * functions defined by the host page, and read URL query parameters. The first getUrlParameter
 * call parses the parameters once into a static map that later calls reuse. The deferred variants
 * queue the close or redirect through DeferredCommand, so it runs after the current event handling
 * finishes.
 */
package ar.com.ralteza.gwt.commons.client.util;

import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.DeferredCommand;
import com.google.gwt.user.client.IncrementalCommand;

import java.util.HashMap;

public class WindowUtils
{
	/**
	 * Null until the first lookup, and never rebuilt after that first parse.
	 */
	private static HashMap<String, String> paramMap = null;

	public static void openURLInNewWindow(String url)
	{
		openURLInNewWindow(url,null,null);
	}

	public static void openURLInNewWindowNoTools(String url, String title)
	{
		String features = "toolbar=no,menubar=no,location=no,resizable=yes,scrollbars=no,height=588,width=784";
		openURLInNewWindow(url, title, features);
	}

	public static native void openURLInNewWindow(String url, String title, String features) /*-{
	var theWin = $wnd.open(url, title, features);
	theWin.focus();
	}-*/;

	public static native void redirect(String url) /*-{
	$wnd.location.href = url;
	}-*/;

	public static native void close() /*-{
	$wnd.close();
	}-*/;

	public static native void closeWithoutPrompt() /*-{
	$wnd.open('','_self');
	$wnd.close();
	}-*/;

	public static void deferredClose()
	{
		DeferredCommand.addCommand(new IncrementalCommand()
		{
			public boolean execute()
			{
				WindowUtils.close();
				// Returning false tells DeferredCommand not to run this command again.
				return false;
			}
		});
	}

	public static void deferredRedirect(final String url)
	{
		DeferredCommand.addCommand(new IncrementalCommand()
		{
			public boolean execute()
			{
				// The URL is encoded here, so callers pass it unencoded.
				WindowUtils.redirect(URL.encode(url));
				return false;
			}
		});
	}

	public static native void setTitle(final String newTitle) /*-{
	$doc.title=newTitle;
	}-*/;

	public static String getUrlParameter(String parameter)
	{
		if (paramMap == null)
		{
			loadParameters();
		}
		return paramMap.get(parameter);
	}

	public static native void llamarCTI(final String number) /*-{
		$wnd.callCTIExt(number,5);
	}-*/;
	
	public static native void colgarCTI() /*-{
	$wnd.cancelCTI();
	}-*/;

	// Parses the query string (without the leading '?') into paramMap
	private static void loadParameters()
	{
		String queryString = getQueryString();
		paramMap = new HashMap<String, String>();

		// The search string includes the leading '?', so a length of 1 means there are no
		// parameters. For example, "?a=1&b" gives a mapped to "1" and b mapped to "".
		if (queryString != null && queryString.length() > 1)
		{
			String qs = queryString.substring(1);
			String[] kvPairs = qs.split("&");
			for (int i = 0; i < kvPairs.length; i++)
			{
				// A value that contains '=' keeps only the part before its first '=', because only
				// kv[1] is used.
				String[] kv = kvPairs[i].split("=");
				if (kv.length > 1)
				{
					paramMap.put(kv[0], unescape(kv[1]));
				}
				else
				{
					paramMap.put(kv[0], "");
				}
			}
		}
	}

	private static native String getQueryString() /*-{
	return $wnd.location.search;
	}-*/;

	/**
	 * Each '+' becomes a space before JavaScript unescape decodes the percent escapes.
	 */
	private native static String unescape(String value) /*-{
	return unescape(value.replace(/\+/g, " "));
	}-*/;

}
