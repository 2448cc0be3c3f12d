package com.obrara.pickat.network;

/**
 * Reports whether a retry succeeded or failed. Neither callback carries a payload.
 */
public interface NetworkRetryListener 
{	
	public void retrySucces();
	public void retryFail();
}
