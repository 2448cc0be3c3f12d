package com.obrara.pickat.network;

import com.obrara.pickat.data.parser.BeanParser;

/**
 * Receives request results, upload progress and connection failures. reqId is passed to both
 * the result and the failure callback.
 */
public interface NetworkManagerListener {
	public void onNetworkEvent(String stateId, String error, int errorFlag, BeanParser beanParser,
								int httpStatus, int reqId, boolean isOverlapping);
	public void onNetworkUploadProgress(BeanParser beanParser, int progress);
	public void onNetworkConnectedFail(boolean isUpLoadEvent, int reqId);
}
