/*
 * Wraps Twitter REST calls over scribe OAuth signing: validates a saved token, reads the user's
 * own profile, builds a friend list and posts status updates. getFriends chains four requests:
 * friend ids, follower ids, a user lookup for up to 100 friend ids, then keeps only friends who
 * also appear among the followers. Every request overwrites the shared mResponse field, so it
 * holds only the latest reply. A check or post succeeds when the body contains id_str, and
 * outcomes are BaseResult with code 250 or 560.
 */
package com.obrara.pickat.oauth;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.data.parser.SnsTwitterFriendsParser;
import com.obrara.pickat.log.SmartLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.scribe.builder.api.TwitterApi;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Verb;

public class Twitter extends OAuthApi {
	public static final String TAG = Twitter.class.getSimpleName();
	private static final String API_URL_SELF_PROFILE = "https://api.twitter.com/1.1/account/verify_credentials.json";
	private static final String API_URL_SEND_MESSAGE = "https://api.twitter.com/1.1/statuses/update.json";
	private static final String API_URL_INVITE_MESSAGE = "https://api.twitter.com/1.1/direct_messages/new.json";
	/**
	 * Response of the most recent request made by any method here.
	 */
	Response				   mResponse;

	public Twitter(ApiAuthInfo _authInfo, String accessToken, String accessTokenSecret) {
		super(_authInfo, accessToken, accessTokenSecret);
		provider = TwitterApi.class;
	}

	public Twitter(ApiAuthInfo _authInfo) {
		super(_authInfo);
		provider = TwitterApi.class;
	}

	/**
	 * A body with id_str means the credentials endpoint returned a user, so success wraps no data;
	 * null when there is no service or token.
	 */
	public BaseResult checkToken() {
		BaseResult baseResult = null;
		// prepareService runs here once for the log and again for the check. Only the first call
		// builds the service, unless its request token fetch failed.
		SmartLog.getInstance().w(TAG, "twitter getSelfProfile prepareService " + prepareService());
		if (prepareService()) {
			if (accessToken != null) {
				OAuthRequest oauthRequest = new OAuthRequest(Verb.GET, API_URL_SELF_PROFILE);
				service.signRequest(accessToken, oauthRequest);
				mResponse = oauthRequest.send();
				if (isSendMessageSuccessful(mResponse)) {
					baseResult = BaseResult.buildSuccessResult(null);
				} else {
					baseResult = BaseResult.buildErrorResult(560, "Twitter API call has failed", mResponse.getBody());
				}

			}
		}
		return baseResult;
	}

	public FriendProfile getSelfProfile() {
		SmartLog.getInstance().w(TAG, "twitter getSelfProfile prepareService " + prepareService());
		FriendProfile friendProfile = null;
		if (prepareService()) {
			if (accessToken != null) {
				OAuthRequest oauthRequest = new OAuthRequest(Verb.GET, API_URL_SELF_PROFILE);
				service.signRequest(accessToken, oauthRequest);
				mResponse = oauthRequest.send();

				try {
					friendProfile = new FriendProfile();
					JsonNode nodeInfo = new ObjectMapper().readTree(mResponse.getBody());
					SmartLog.getInstance().w(TAG, "twitter getSelfProfile twitter " + nodeInfo.toString());
					friendProfile.setId(nodeInfo.get("id_str").textValue());
					friendProfile.setDisplayName(nodeInfo.get("name").textValue());
					String profileImg = nodeInfo.get("profile_image_url").textValue();
					SmartLog.getInstance().w(TAG, "twitter getSelfProfile twitter profileImge one " + profileImg);
					// Default avatars map to null; otherwise the normal-size suffix is swapped,
					// e.g. .../abc_normal.jpg becomes .../abc_bigger.jpg. A missing
					// profile_image_url leaves profileImg null and throws here, so the catch
					// returns a null profile.
					if (profileImg.contains("/default_profile_images/"))
						profileImg = null;
					else if (profileImg.contains("normal.")) {
						profileImg = profileImg.replace("normal.", "bigger.");
					}
					SmartLog.getInstance().w(TAG, "twitter getSelfProfile twitter profileImge two " + profileImg);
					friendProfile.setProfileImage(profileImg);
				} catch (Exception e) {
					SmartLog.getInstance().w(TAG, "twitter getSelfProfile Exception " + e.toString());
					friendProfile = null;
				}
			}
		}
		return friendProfile;
	}

	/**
	 * No friend ids and no mutual followers both give a success result with an empty list, so
	 * callers get null only when the service or token is missing.
	 */
	public BaseResult getFriends() throws JsonProcessingException, IOException {
		SmartLog.getInstance().w(TAG, "twitter getFriends prepareService " + prepareService());
		BaseResult baseResult = null;
		if (prepareService()) {
			if (accessToken != null) {
				String strIdList = getFriendIds();
				String follower_ids = getFollowerIds();
				// Checked after both id requests, so the follower request is sent even when there
				// are no friend ids.
				if (strIdList == null) {
					baseResult = BaseResult.buildSuccessResult(new ArrayList<FriendProfile>());
					return baseResult;
				}

				List<FriendProfile> friends = getFriendsOfId(strIdList);

				List<FriendProfile> twt_Friends = getTwtFriend(friends, follower_ids);
				if (twt_Friends == null)
					baseResult = BaseResult.buildSuccessResult(new ArrayList<FriendProfile>());
				else
					baseResult = BaseResult.buildSuccessResult(twt_Friends);
			}
		}
		return baseResult;
	}

	// keeps only the friends that also appear in the follower id list
	private List<FriendProfile> getTwtFriend(List<FriendProfile> friends, String follower_ids) throws JsonParseException, JsonMappingException, IOException {
		SmartLog.getInstance().w(TAG, "getTwtFriend ");
		ArrayList<String> follower = null;
		SnsTwitterFriendsParser twtParser = new SnsTwitterFriendsParser();
		// A parse result other than 0 leaves follower null, the inner loop runs zero times and the
		// method returns null.
		if (twtParser.parse(follower_ids) == 0) {
			follower = twtParser.mJsonObj.getIds();
		}
		List<FriendProfile> twt_Friends = new ArrayList<FriendProfile>();
		for (int i = 0, count1 = friends.size(); i < count1; i++) {
			for (int j = 0, count2 = (follower == null ? 0 : follower.size()); j < count2; j++) {
				// Lookup id_str values are matched against the parser's ids as strings, ignoring
				// case.
				if (friends.get(i).getId().equalsIgnoreCase(follower.get(j))) {
					twt_Friends.add(friends.get(i));
					SmartLog.getInstance().w(TAG, "getFriendIds friend.get(i) " + friends.get(i).getId());
				}
			}
		}
		// Empty is reported as null; getFriends turns it back into an empty list.
		if (twt_Friends.isEmpty())
			twt_Friends = null;
		return twt_Friends;
	}

	private String getFollowerIds() {
		mResponse = doGet("https://api.twitter.com/1.1/followers/ids.json?cursor=-1");
		String strIdList = mResponse.getBody().toString();
		SmartLog.getInstance().w(TAG, "getFriendIds getFollowerIds " + strIdList);
		// Only a body with no comma at all becomes null; a normal JSON reply has commas between
		// its fields, so it is returned whole.
		if (strIdList.indexOf(",") < 0)
			strIdList = null;
		return strIdList;
	}

	// returns the first id array of the response as a comma separated list of at most 100 ids
	private String getFriendIds() {
		mResponse = doGet("https://api.twitter.com/1.1/friends/ids.json?cursor=-1");
		String strIdList = "";

		try {
			// Takes the text of the first field's value, e.g. [11,22,33] for a body beginning
			// {"ids":[11,22,33]; on any parse failure strIdList stays empty.
			JsonNode nodeInfo = new ObjectMapper().readTree(mResponse.getBody().toString());
			Iterator<JsonNode> itr = nodeInfo.elements();
			strIdList = itr.next().toString();
		} catch (Exception e) {
		}
		// An empty or unreadable id array returns null.
		if (strIdList.length() > 2) {
			// Strips the brackets and splits, e.g. [11,22,33] gives 11, 22 and 33; with 150 ids
			// only the first 100 are appended, each followed by a comma that is removed after the
			// loop.
			final String[] idsArray = strIdList.substring(1, strIdList.length() - 1).split(",");
			final int count = idsArray.length;
			int maxFriends = 100;
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < count && i < maxFriends; i++) {
				buffer.append(idsArray[i]);
				buffer.append(",");
			}
			buffer.deleteCharAt(buffer.length() - 1);
			SmartLog.getInstance().w(TAG, "getFriendIds getFriendIds " + buffer.toString());
			return buffer.toString();
		} else
			return null;
	}

	private List<FriendProfile> getFriendsOfId(String strIdList) throws JsonProcessingException, IOException {
		List<FriendProfile> friends = null;
		if (prepareService()) {
			if (accessToken != null) {
				// The joined id list goes straight into the query, so the 100-id cap from
				// getFriendIds bounds the lookup.
				mResponse = doGet("https://api.twitter.com/1.1/users/lookup.json?user_id=" + strIdList);
				final ObjectMapper mapper = new ObjectMapper();
				JsonNode dataNode = mapper.readTree(mResponse.getBody().toString());

				SmartLog.getInstance().w(TAG, "getFriendIds getFriendsOfId " + mResponse.getBody().toString());
				friends = new ArrayList<FriendProfile>();
				Iterator<JsonNode> iter = dataNode.elements();
				while (iter.hasNext()) {
					JsonNode node = iter.next();
					FriendProfile friend = new FriendProfile();
					if (node.get("id_str") != null) {
						friend.setId(node.get("id_str").textValue());
					}
					if (node.get("name") != null) {
						friend.setDisplayName(node.get("name").textValue());
					}
					if (node.get("profile_image_url") != null) {
						friend.setProfileImage(node.get("profile_image_url").textValue());
					}
					// Entries without id_str are skipped, since getTwtFriend calls
					// getId().equalsIgnoreCase and needs a non-null id.
					if (friend.getId() != null) {
						friends.add(friend);
					}
				}
			}
		}
		return friends;
	}

	public BaseResult sendMessage(String rcpt, String message) throws Exception {
		BaseResult baseResult = null;
		prepareService();
		if (accessToken != null) {
			// Text over 140 characters is cut to its first 139, e.g. 200 characters become 139,
			// while exactly 140 is sent whole.
			final String msg = (message.length() > 140 ? message.substring(0, 139) : message);
			OAuthRequest oauthRequest = new OAuthRequest(Verb.POST, API_URL_SEND_MESSAGE);
			oauthRequest.addBodyParameter("status", msg);
			service.signRequest(accessToken, oauthRequest);
			mResponse = oauthRequest.send();

			if (isSendMessageSuccessful(mResponse)) {
				baseResult = BaseResult.buildSuccessResult(null, 250, "Success", mResponse.getBody());
			} else {
				baseResult = BaseResult.buildErrorResult(560, "Twitter API call has failed", mResponse.getBody());
			}

		}
		return baseResult;
	}

	public BaseResult sendMessage(String rcpt, String message, String screenName) throws Exception {
		BaseResult baseResult = null;
		prepareService();
		if (accessToken != null) {
			// The mention and line break are added before truncation, so they count toward the
			// limit; for screenName ab the prefix takes 4 characters.
			String concatedMessage = "@" + screenName + "\n" + message;
			concatedMessage = (concatedMessage.length() > 140 ? concatedMessage.substring(0, 139) : concatedMessage);
			OAuthRequest oauthRequest = new OAuthRequest(Verb.POST, API_URL_SEND_MESSAGE);
			oauthRequest.addBodyParameter("status", concatedMessage);
			service.signRequest(accessToken, oauthRequest);
			mResponse = oauthRequest.send();

			if (isSendMessageSuccessful(mResponse)) {
				baseResult = BaseResult.buildSuccessResult(null, 250, "Success", mResponse.getBody());
			} else {
				baseResult = BaseResult.buildErrorResult(560, "Twitter API call has failed", mResponse.getBody());
			}

		}
		return baseResult;
	}

	/**
	 * Success means the body contains the text id_str anywhere, as a created tweet or a user
	 * object does.
	 */
	private boolean isSendMessageSuccessful(Response response) {
		return response.getBody().indexOf("id_str") > -1;
	}
}
