/*
 * Raw Vector of CallListener objects that sends start or finish notifications to every element in
 * insertion order.
 */
package ar.com.ralteza.gwt.commons.client.service;

import java.util.Iterator;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class CallListenerCollection extends Vector
{
	public void fireStartCall()
	{
		for(Iterator it = this.iterator() ; it.hasNext() ; )
		{
			// The raw Vector accepts any object, so a non-listener element throws
			// ClassCastException here and the listeners after it are not notified.
			CallListener listener = (CallListener)it.next();
			listener.onStartCall();
		}
	}

	public void fireFinishCall()
	{
		for(Iterator it = this.iterator() ; it.hasNext() ; )
		{
			CallListener listener = (CallListener)it.next();
			listener.onFinishCall();
		}
	}
}
