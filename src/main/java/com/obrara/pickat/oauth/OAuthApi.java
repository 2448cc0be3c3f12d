/*
 * Holds the OAuth state shared by the provider classes: consumer details, a lazily built scribe
 * service, the request token and the access token, plus signed request helpers. Subclasses set
 * provider in their constructors, since prepareService hands it to the scribe builder. Every
 * request helper assumes prepareService has already returned true and an access token is set.
 */
package com.obrara.pickat.oauth;

import org.scribe.builder.ServiceBuilder;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.model.Verifier;
import org.scribe.oauth.OAuthService;

public class OAuthApi {
	
	protected ApiAuthInfo authInfo = null;
	protected OAuthService service = null;
	protected Token requestToken = null;
	protected Token accessToken = null;
	/**
	 * Scribe API class chosen by the subclass constructor; null until then.
	 */
	protected Class provider = null;
	
	@SuppressWarnings("rawtypes")
	public OAuthApi(ApiAuthInfo _authInfo) {
		authInfo = _authInfo;
	}
	
	public OAuthApi(ApiAuthInfo _authInfo, String accessToken, String accessTokenSecret) {
		this(_authInfo);
		setAccessToken(accessToken, accessTokenSecret);
	}

	/**
	 * Like the two-token constructor, except the access token is stored with the app id in its
	 * secret slot.
	 */
	public OAuthApi(ApiAuthInfo _authInfo, String accessToken, String accessTokenSecret, String appid) {
		this(_authInfo);
		setCyworldAccessToken(accessToken, appid);
	}
	
	public String getAuthUrl() {
		String url = null;
		if (prepareService()) {
			url = service.getAuthorizationUrl(requestToken);
		}
		return url;
	}
	
	public Token getRequestToken() {
		return requestToken;
	}
	
	/**
	 * Rebuilds a request token from saved strings with a raw response of the form
	 * oauth_token=...&oauth_token_secret=...&oauth_callback_confirmed=true, so an authorization
	 * flow can resume.
	 */
	public void setRequestToken(String token, String tokenSecret) {
		requestToken = new Token(token, tokenSecret, rawResponse(token, tokenSecret));
	}

	/**
	 * Exchanges the request token and verifier only on the first call; later calls return the
	 * cached token whatever verifier they pass, and null comes back if the service cannot be
	 * prepared.
	 */
	public Token getAccessToken(String verifier) {
		Token token = null;
		if (prepareService()) {
			if (accessToken == null) {
				accessToken = service.getAccessToken(requestToken, new Verifier(verifier));
			}
			token = accessToken;
		}
		return token;
	}
	
	public void setCyworldAccessToken(String accessToken, String appId) {
		String rawResponse = String.format("access_token=%s&appkey=%s", accessToken, appId);
		this.accessToken = new Token(accessToken, appId, rawResponse);
	}

	public void setAccessToken(String _accessToken, String _accessTokenSecret) {
		String rawResponse = String.format("oauth_token=%s&oauth_token_secret=%s", _accessToken, _accessTokenSecret);
		this.accessToken = new Token(_accessToken, _accessTokenSecret, rawResponse);
	}
	
	private String rawResponse(String token, String tokenSecret) {
		return String.format("oauth_token=%s&oauth_token_secret=%s&oauth_callback_confirmed=true", token, tokenSecret);
	}
	
	/**
	 * Builds the service when there is none. If fetching the request token fails, this returns
	 * false and drops the service, so the next call builds it and fetches the token again.
	 */
	protected boolean prepareService() {
		boolean result = true;
		if (service == null) {
			service = new ServiceBuilder().provider(provider).apiKey(authInfo.getConsumerKey()).apiSecret(authInfo.getConsumerSecret()).callback(authInfo.getCallbackUrl()).build();
			if (service == null) {
				result = false;
			} else if (requestToken == null) {
				try {
					requestToken = service.getRequestToken();
				} catch (Exception e) {
					service = null;
					result = false;
				}
			}
		}

		return result;
	}

	protected Response doGet(String url) {
		return doRequest(Verb.GET, url);
	}

	protected Response doPost(String url) {
		return doRequest(Verb.POST, url);
	}

	/**
	 * service must already be built by prepareService; on a null service this call fails.
	 */
	protected Response doRequest(Verb method, String url) {
		OAuthRequest oauthRequest = new OAuthRequest(method, url);
		service.signRequest(accessToken, oauthRequest);
		return oauthRequest.send();
	}
}
