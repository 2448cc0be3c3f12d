package com.obrara.pickat.network;

import com.obrara.pickat.data.parser.BeanParser;

/**
 * Receives request results, upload progress and connection failures. stateId is one of the
 * NET_R_... ids of NetworkResultState, errorFlag one of its NET_ERROR_... codes, and reqId, the
 * number NetworkManager gave the request, is passed to both the result and the failure callback.
 */
public interface NetworkManagerListener {
	public void onNetworkEvent(String stateId, String error, int errorFlag, BeanParser beanParser,
								int headerStatusCode, int reqId, boolean isMore);
	public void onNetworkUploadProgress(BeanParser beanParser, int progress);
	public void onNetworkConnectedFail(boolean isUpLoadEvent, int reqId);
}
