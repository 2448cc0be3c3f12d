/*
 * Wraps the Facebook Graph API over scribe OAuth signing: it builds the authorization dialog URL,
 * checks a saved access token against the self-profile endpoint, reads the user's own profile and
 * friend list, and posts text or link-and-picture entries to a feed. Each call first runs
 * prepareService to build and cache the scribe service, then needs an access token set through a
 * constructor or the base class; without either it returns null. Outcomes are wrapped in
 * BaseResult with code 250 or 560, and checkToken and getFriends also store theirs in mBaseResult
 * for getBaseResult.
 */
package com.obrara.pickat.oauth;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.log.SmartLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.scribe.builder.ServiceBuilder;
import org.scribe.builder.api.FacebookApi;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Verb;

public class Facebook extends OAuthApi {
	private final String TAG = Facebook.class.getSimpleName();
	private final String API_URL_SELF_PROFILE = "https://graph.facebook.com/v2.0/me";
	private final String API_URL_FEED = "https://graph.facebook.com/v2.0/%s/feed";
	private final String API_URL_PROFILE_PICTURE_NORMAL = "https://graph.facebook.com/v2.0/%s/picture";
	private final String API_URL_PROFILE_PICTURE_LARGE = "https://graph.facebook.com/v2.0/%s/picture?type=large";
	private final String API_URL_OAUTH = "https://www.facebook.com/v2.0/dialog/oauth?client_id=%s&redirect_uri=%s&scope=%s&display=touch";
	private final String API_URL_FRIENDS = "https://graph.facebook.com/v2.0/me/friends";// me/friends
	private final String scope = "user_relationships,user_relationship_details,offline_access,publish_stream";
	/**
	 * Last outcome stored by checkToken or, through setBaseResult, by getFriends; stays null until
	 * one of them gets a response.
	 */
	BaseResult mBaseResult;

	public Facebook(ApiAuthInfo _authInfo, String accessToken, String accessSecret) {
		super(_authInfo, accessToken, accessSecret);
		provider = FacebookApi.class;
	}

	public Facebook(ApiAuthInfo _authInfo) {
		super(_authInfo);
		provider = FacebookApi.class;
	}

	/**
	 * Classifies the response with the same id-substring test as the send methods; a null response
	 * leaves the previous mBaseResult unchanged.
	 */
	public void setBaseResult(Response response) {
		if (response != null) {
			if (isSendMessageSuccessful(response)) {
				mBaseResult = BaseResult.buildSuccessResult(response);
			} else {
				mBaseResult = BaseResult.buildErrorResult(560, "Fb API call has failed", response.getBody());
			}
		}
	}

	public BaseResult getBaseResult() {
		return mBaseResult;
	}

	@Override
	public String getAuthUrl() {
		// Replaces the request-token flow of the base class with a dialog URL filled in order with
		// consumer key, callback URL and the fixed scope list, so no request token is fetched.
		return String.format(API_URL_OAUTH, authInfo.getConsumerKey(), authInfo.getCallbackUrl(), scope);
	}

	/**
	 * A profile body contains an "id":" field, so a valid token yields a success result wrapping
	 * the response; returns null without touching mBaseResult when there is no service or token.
	 */
	public BaseResult checkToken() {
		BaseResult baseResult = null;
		if (prepareService()) {
			if (accessToken != null) {
				final Response mResponse = doGet(API_URL_SELF_PROFILE);
				if (isSendMessageSuccessful(mResponse)) {
					baseResult = BaseResult.buildSuccessResult(mResponse);
					mBaseResult = baseResult;
				} else {
					baseResult = BaseResult.buildErrorResult(560, "Fb API call has failed", mResponse.getBody());
					mBaseResult = baseResult;
				}

			}
		}
		return baseResult;
	}

	public FriendProfile getSelfProfile() {
		FriendProfile friendProfile = null;
		if (prepareService()) {
			if (accessToken != null) {
				final Response mResponse = doGet(API_URL_SELF_PROFILE);
				try {
					friendProfile = new FriendProfile();

					JsonNode nodeInfo = new ObjectMapper().readTree(mResponse.getBody());
					SmartLog.getInstance().w(TAG, "facebook getSelfProfile JsonNode  " + nodeInfo.toString());
					// Jackson's get returns null for an absent field, so a profile lacking any of
					// id, name, gender or birthday throws here and the catch returns null rather
					// than a partial profile.
					friendProfile.setId(nodeInfo.get("id").textValue());
					friendProfile.setDisplayName(nodeInfo.get("name").textValue());
					friendProfile.setGender(nodeInfo.get("gender").textValue());
					// The own profile uses the large picture URL; friends in getFriends get the
					// normal size.
					friendProfile.setProfileImage(profileImageFromId(friendProfile.getId()));
					friendProfile.setBirthday(nodeInfo.get("birthday").textValue());

				} catch (Exception e) {
					SmartLog.getInstance().w(TAG, " getSelfProfile Exception  " + e.toString());
					friendProfile = null;
				}
			}
		}
		return friendProfile;
	}

	private String profileImageFromId(String id) {
		return String.format(API_URL_PROFILE_PICTURE_LARGE, id);
	}

	/**
	 * Returns null when the service or token is missing, otherwise a list built from the "data"
	 * array, empty when that array is empty; parse errors propagate to the caller.
	 */
	public List<FriendProfile> getFriends() throws JsonProcessingException, IOException {
		List<FriendProfile> friends = null;
		if (prepareService()) {
			if (accessToken != null) {

				friends = new ArrayList<FriendProfile>();

				OAuthRequest oauthRequest = new OAuthRequest(Verb.GET, API_URL_FRIENDS);
				service.signRequest(accessToken, oauthRequest);
				Response mResponse = oauthRequest.send();
				// Records the outcome before parsing, so getBaseResult reflects this call even if
				// parsing then throws.
				setBaseResult(mResponse);
				SmartLog.getInstance().w(TAG, "getFriends  mResponse " + mResponse.getBody());
				String result = mResponse.getBody().toString();

				final ObjectMapper mapper = new ObjectMapper();
				JsonNode dataNode = mapper.readTree(result).get("data");
				Iterator<JsonNode> itr = dataNode.elements();
				while (itr.hasNext()) {
					JsonNode data = itr.next();
					FriendProfile friend = new FriendProfile();
					friend.setId(data.get("id").textValue());
					friend.setDisplayName(data.get("name").textValue());
					friend.setProfileImage(String.format(API_URL_PROFILE_PICTURE_NORMAL, data.get("id").textValue()));
					friends.add(friend);
				}
			}
		}

		return friends;
	}

	/**
	 * Posts to the recipient's feed with to and message parameters; success gives code 250 with
	 * the response body, anything else 560.
	 */
	public BaseResult sendMessage(String rcpt, String message) throws Exception {
		BaseResult baseResult = null;
		if (prepareService()) {
			if (accessToken != null) {
				String sendMsgReqUrl = buildUrlSendMessage(rcpt);
				OAuthRequest oauthRequest = new OAuthRequest(Verb.POST, sendMsgReqUrl);
				oauthRequest.addBodyParameter("to", rcpt);
				oauthRequest.addBodyParameter("message", message);
				service.signRequest(accessToken, oauthRequest);
				final Response mResponse = oauthRequest.send();
				SmartLog.getInstance().w(TAG, "facebook sendMessage  getHeaders" + oauthRequest.getHeaders().toString());
				if (isSendMessageSuccessful(mResponse)) {
					baseResult = BaseResult.buildSuccessResult(null, 250, "Success", mResponse.getBody());
				} else {
					baseResult = BaseResult.buildErrorResult(560, "Fb API call has failed", mResponse.getBody());
				}

			}
		}
		return baseResult;
	}

	public void refreshAccessToken(String accessTokenString) {
		if (prepareService()) {
			if (accessToken != null && authInfo != null) {
				final String token_url = "https://graph.facebook.com/oauth/access_token?grant_type=fb_exchange_token"
											+ "&fb_exchange_token=YOUR_FB_EXCHANGE_TOKEN"
											+ "&client_id= YOUR_FACEBOOK_APP_ID"
											+ "&redirect_uri=http://api.example/account/login/facebook"
											+ "&client_secret=YOUR_FACEBOOK_APP_SECRET"
											+ "&code=YOUR_AUTHORIZATION_CODE#_=_";

				OAuthRequest oauthRequest = new OAuthRequest(Verb.POST, token_url);
				service.signRequest(this.accessToken, oauthRequest);
				// The reply is only logged; accessToken keeps its current value.
				final Response mResponse = oauthRequest.send();
				// only the endpoint is logged; the query carries the app secret
				SmartLog.getInstance().w(TAG, "refreshAccessToken token_url " + token_url.substring(0, token_url.indexOf('?')));
				SmartLog.getInstance().w(TAG, "refreshAccessToken response.getBody " + mResponse.getBody());
			}
		}
	}

	/**
	 * Each optional field that is null is left out of the request body, so a call with only
	 * message and link sends just those two parameters.
	 */
	public BaseResult sendPicture(String rcpt, String message, String name, String caption, String description, String link, String pictureUrl)
			throws Exception {
		BaseResult baseResult = null;
		if (prepareService()) {
			if (accessToken != null) {
				String sendMsgReqUrl = buildUrlSendMessage(rcpt);
				OAuthRequest oauthRequest = new OAuthRequest(Verb.POST, sendMsgReqUrl);
				if (message != null)
					oauthRequest.addBodyParameter("message", message);
				if (name != null)
					oauthRequest.addBodyParameter("name", name);
				if (pictureUrl != null)
					oauthRequest.addBodyParameter("picture", pictureUrl);
				if (caption != null)
					oauthRequest.addBodyParameter("caption", caption);
				if (description != null)
					oauthRequest.addBodyParameter("description", description);
				if (link != null)
					oauthRequest.addBodyParameter("link", link);
				service.signRequest(accessToken, oauthRequest);
				final Response mResponse = oauthRequest.send();

				if (isSendMessageSuccessful(mResponse)) {
					baseResult = BaseResult.buildSuccessResult(null, 250, "Success", mResponse.getBody());
				} else {
					baseResult = BaseResult.buildErrorResult(560, "Fb API call has failed", mResponse.getBody());
				}
			}
		}
		return baseResult;
	}

	/**
	 * Any body containing "id":" followed by a quote counts as success, e.g. {"id":"123_456"}
	 * passes and {"error":{...}} fails.
	 */
	private boolean isSendMessageSuccessful(Response response) {
		return response.getBody().indexOf("\"id\":\"") > -1;
	}

	private String buildUrlSendMessage(String rcpt) {
		return String.format(API_URL_FEED, rcpt);
	}

	/**
	 * Skips the request-token fetch that the base version does, since getAuthUrl here does not use
	 * one; returns false only if the builder yields null, and the built service is reused
	 * afterwards.
	 */
	protected boolean prepareService() {
		boolean result = true;
		if (service == null) {
			service = new ServiceBuilder().provider(provider).apiKey(authInfo.getConsumerKey()).apiSecret(authInfo.getConsumerSecret()).callback(authInfo.getCallbackUrl()).build();
			if (service == null)
				result = false;
		}

		return result;
	}
}
