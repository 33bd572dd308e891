/*
 * Start and finish hooks that CallListenerCollection fires on each registered listener.
 */
package ar.com.ralteza.gwt.commons.client.service;

public interface CallListener {
	
	public void onStartCall();
	public void onFinishCall();

}
