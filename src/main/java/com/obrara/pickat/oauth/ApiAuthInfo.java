package com.obrara.pickat.oauth;

/**
 * The consumer key, consumer secret and callback URL of one OAuth provider, given by whoever builds
 * the provider's client.
 */
public class ApiAuthInfo {
	private final String consumerKey;
	private final String consumerSecret;
	private final String callbackUrl;

	public ApiAuthInfo(String consumerKey, String consumerSecret, String callbackUrl) {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
		this.callbackUrl = callbackUrl;
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	public String getConsumerSecret() {
		return consumerSecret;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}
}
