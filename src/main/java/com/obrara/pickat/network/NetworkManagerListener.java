package com.obrara.pickat.network;

import com.obrara.pickat.data.parser.BeanParser;

/**
 * Receives request results, upload progress and connection failures. eventKey is passed to both
 * the result and the failure callback.
 */
public interface NetworkManagerListener {
	public void onNetworkEvent(String baseUrl, String param, int eventKey, BeanParser beanParser,
								int requestType, int eventType, boolean isOverlapping);
	public void onNetworkUploadProgress(BeanParser beanParser, int progress);
	public void onNetworkConnectedFail(boolean isUpLoadEvent, int eventKey);
}
