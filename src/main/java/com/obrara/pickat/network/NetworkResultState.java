/*
 * Holds the fixed identifiers that network results are tagged with. There are seven int error
 * codes, 0 to 6, and string result ids that almost all come in FAIL/SUCCESS pairs, one pair for
 * each operation named in the field. The class has no methods or state: every member is a public
 * static final constant with a literal initializer, so each is a compile-time constant that Java
 * copies into every class that uses it. Code that reports a result and code that reacts to it
 * agree only through these values. Changing a value therefore means recompiling each user, or old
 * copies of the value stay in their compiled classes.
 */
package com.obrara.pickat.network;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Since every member is
 * static, an instance carries nothing, and callers reach the fields through the class name.
 */
public class NetworkResultState {

	/**
	 * The error codes run from 0 to 6 in steps of one with no gap, so an int v is one of them
	 * exactly when 0 <= v <= 6; for example 4 is NET_ERROR_POPUP_MSG and 7 matches none. Because 0
	 * is also the default value of an int field or array element, an int that was never assigned
	 * reads as NET_ERROR_NOT_DEFINE.
	 */
	public static final int NET_ERROR_NOT_DEFINE = 0;
	/**
	 * These are compile-time int constants, so they can be used as case labels in a switch, and a
	 * duplicate label there is a compile error.
	 */
	public static final int NET_ERROR_CONNECT_FAIL = 1;
	public static final int NET_ERROR_FORCE_UPDATE = 2;
	public static final int NET_ERROR_DO_LOG_OUT = 3;
	public static final int NET_ERROR_POPUP_MSG = 4;
	public static final int NET_ERROR_UPDATE_AOI = 5;
	/**
	 * NET_ERROR_SERVER_DOWN is the highest code. A code added after it keeps the run contiguous
	 * only if it takes 7, which keeps any 0..6 range check correct once widened to 0..7.
	 */
	public static final int NET_ERROR_SERVER_DOWN = 6;

	// network bus result state id
	public static final String NET_R_TEST_1_FAIL 						= "NET_R_TEST_1_FAIL";
	/**
	 * Ids are plain strings, so they match by equals on their text. Uses of the same constant are
	 * also == to each other, since Java interns compile-time constant strings. A string built at
	 * run time with the same characters is equal by equals but not necessarily by ==.
	 */
	public static final String NET_R_TEST_1_SUCCESS 					= "NET_R_TEST_1_SUCCESS";
	public static final String NET_R_TEST_2_FAIL 						= "NET_R_TEST_2_FAIL";
	public static final String NET_R_TEST_2_SUCCESS 					= "NET_R_TEST_2_SUCCESS";
	/**
	 * NET_R_INIT_CHECK_FAIL and NET_R_GET_INIT_CHECK_FAIL further down hold different texts,
	 * "NET_R_INIT_CHECK_FAIL" and "NET_R_GET_INIT_CHECK_FAIL". An equals check against one pair
	 * never matches a result tagged with the other, and the same holds for the SUCCESS ids.
	 */
	public static final String NET_R_INIT_CHECK_FAIL 					= "NET_R_INIT_CHECK_FAIL";
	public static final String NET_R_INIT_CHECK_SUCCESS 				= "NET_R_INIT_CHECK_SUCCESS";
	/**
	 * NET_R_INVALID_STATE has no SUCCESS partner, and neither does NET_R_NET_CONNECTION_FAIL on
	 * the next line. Both are single ids, not halves of a pair.
	 */
	public static final String NET_R_INVALID_STATE 						= "NET_R_INVALID_STATE";
	/**
	 * The text here is "NET_R_NETWORK_CONNECTION_FAIL", not the field name. Comparisons see only
	 * the text, so a string spelled from the field name, "NET_R_NET_CONNECTION_FAIL", compares
	 * unequal. Refer to the field instead of retyping the value.
	 */
	public static final String NET_R_NET_CONNECTION_FAIL 				= "NET_R_NETWORK_CONNECTION_FAIL";	// 네트워크 
	public static final String NET_R_MAIN_PLACE_FAIL 					= "NET_R_MAIN_PLACE_FAIL";
	public static final String NET_R_MAIN_PLACE_SUCCESS 				= "NET_R_MAIN_PLACE_SUCCESS";
	/**
	 * Its text, "NET_R_MAINT_FEEDS_FAIL", does not repeat the field name letter for letter, while
	 * its partner below, "NET_R_MAIN_FEEDS_SUCCESS", does. The two texts therefore differ by more
	 * than the FAIL/SUCCESS ending, so code that swaps that ending to find a partner id gets a
	 * string that matches neither.
	 */
	public static final String NET_R_MAIN_FEEDS_FAIL 					= "NET_R_MAINT_FEEDS_FAIL";
	public static final String NET_R_MAIN_FEEDS_SUCCESS					= "NET_R_MAIN_FEEDS_SUCCESS";
	public static final String NET_R_MAIN_CATEGORIES_FAIL				= "NET_R_MAIN_CATEGORIES_FAIL";
	public static final String NET_R_MAIN_CATEGORIES_SUCCESS			= "NET_R_MAIN_CATEGORIES_SUCCESS";
	public static final String NET_R_GET_PRODUCT_LIST_FAIL 				= "NET_R_GET_PRODUCT_LIST_FAIL";
	public static final String NET_R_GET_PRODUCT_LIST_SUCCESS 			= "NET_R_GET_PRODUCT_LIST_SUCCESS";
	public static final String NET_R_GET_PRODUCT_DETAIL_FAIL 			= "NET_R_GET_PRODUCT_DETAIL_FAIL";
	public static final String NET_R_GET_PRODUCT_DETAIL_SUCCESS 		= "NET_R_GET_PRODUCT_DETAIL_SUCCESS";
	public static final String NET_R_GET_PRODUCT_POIS_FAIL 				= "NET_R_GET_PRODUCT_POIS_FAIL";
	public static final String NET_R_GET_PRODUCT_POIS_SUCCESS 			= "NET_R_GET_PRODUCT_POIS_SUCCESS";
	public static final String NET_R_GET_PRODUCT_AOIS_FAIL 				= "NET_R_GET_PRODUCT_AOIS_FAIL";
	public static final String NET_R_GET_PRODUCT_AOIS_SUCCESS 			= "NET_R_GET_PRODUCT_AOIS_SUCCESS";

	// PICKAT SERVER
	public static final String NET_R_POST_ACCESSTOKEN_FAIL				= "NET_R_POST_ACCESSTOKEN_FAIL";
	/**
	 * Each access-token pair here and those further down (by MDN, by device, and the delete pairs)
	 * has its own distinct text. A result tagged with one never equals a check written for
	 * another.
	 */
	public static final String NET_R_POST_ACCESSTOKEN_SUCCESS 			= "NET_R_POST_ACCESSTOKEN_SUCCESS";
	/**
	 * NET_R_DEL_ACCESSTOKEN_FAIL holds "NET_R_DEL_ACCESSTOKEN_FAIL", while
	 * NET_R_DEL_ACCESS_TOKEN_FAIL near the end holds "NET_R_DeleteAccessToken_FAIL". The two field
	 * names differ by one underscore but their values share nothing beyond the prefix, so they are
	 * separate ids.
	 */
	public static final String NET_R_DEL_ACCESSTOKEN_FAIL				= "NET_R_DEL_ACCESSTOKEN_FAIL";
	public static final String NET_R_DEL_ACCESSTOKEN_SUCCESS 			= "NET_R_DEL_ACCESSTOKEN_SUCCESS";
	public static final String NET_R_GET_EULA_FAIL 						= "NET_R_GET_EULA_FAIL";
	public static final String NET_R_GET_EULA_SUCCESS 					= "NET_R_GET_EULA_SUCCESS";
	/**
	 * In this pair the SUCCESS id is declared before the FAIL id. Declaration order has no effect,
	 * because each constant is used by name and no code here iterates over them.
	 */
	public static final String NET_R_GET_BITLY_URL_SUCCESS 				= "NET_R_GET_BITLY_URL_SUCCESS";
	public static final String NET_R_GET_BITLY_URL_FAIL 				= "NET_R_GET_BITLY_URL_FAIL";
	public static final String NET_R_ONE_ID_GET_PROFILE_FAIL 			= "NET_R_ONE_ID_GET_PROFILE_FAIL";
	public static final String NET_R_ONE_ID_GET_PROFILE_SUCCESS			= "NET_R_ONE_ID_GET_PROFILE_SUCCESS";
	public static final String NET_R_POST_MIGRATE_FAIL 					= "NET_R_POST_MIGRATE_FAIL";
	public static final String NET_R_POST_MIGRATE_SUCCESS 				= "NET_R_POST_MIGRATE_SUCCESS";
	/**
	 * From here on, many texts use a camel-case operation word instead of the upper-case field
	 * name: NET_R_GET_REGION_ID_FAIL holds "NET_R_GetRegionId_FAIL". Other ids keep the upper-case
	 * style, so neither the value nor the field name can be derived from the other.
	 */
	public static final String NET_R_GET_REGION_ID_FAIL 				= "NET_R_GetRegionId_FAIL";
	public static final String NET_R_GET_REGION_ID_SUCCESS 				= "NET_R_GetRegionId_SUCCESS";
	public static final String NET_R_GET_AOIS_FAIL 						= "NET_R_GetAois_FAIL";
	public static final String NET_R_GET_AOIS_SUCCESS 					= "NET_R_GetAois_SUCCESS";
	/**
	 * NET_R_GET_USER_THEMES_* and NET_R_GET_USERS_THEMES_* below differ by a single S, both in
	 * name and in text. They are distinct ids, and choosing the wrong one silently matches
	 * nothing.
	 */
	public static final String NET_R_GET_USER_THEMES_FAIL 				= "NET_R_GET_USER_THEMES_FAIL";
	public static final String NET_R_GET_USER_THEMES_SUCCESS 			= "NET_R_GET_USER_THEMES_SUCCESS";
	public static final String NET_R_GET_USERS_THEMES_FAIL 				= "NET_R_GET_USERS_THEMES_FAIL";
	public static final String NET_R_GET_USERS_THEMES_SUCCESS 			= "NET_R_GET_USERS_THEMES_SUCCESS";
	public static final String NET_R_GET_POI_THEMES_FAIL 				= "NET_R_GetPoiThemes_FAIL";
	public static final String NET_R_GET_POI_THEMES_SUCCESS 			= "NET_R_GetPoiThemes_SUCCESS";
	/**
	 * The value must be used exactly as written, "NET_R_GetUerPois_FAIL". Building it from the
	 * field name's words gives "NET_R_GetUserPois_FAIL", which compares unequal to it.
	 */
	public static final String NET_R_GET_USER_POIS_FAIL 				= "NET_R_GetUerPois_FAIL";
	public static final String NET_R_GET_USER_POIS_SUCCESS 				= "NET_R_GetUerPois_SUCCESS";
	public static final String NET_R_GET_SEARCH_THEMES_FAIL 			= "NET_R_GET_SEARCH_THEMES_FAIL";
	public static final String NET_R_GET_SEARCH_THEMES_SUCCESS 			= "NET_R_GET_SEARCH_THEMES_SUCCESS";
	public static final String NET_R_GET_THEMES_FAIL 					= "NET_R_GetThemes_FAIL";
	public static final String NET_R_GET_THEMES_SUCCESS 				= "NET_R_GetThemes_SUCCESS";
	public static final String NET_R_GET_USER_NEWS_FAIL 				= "NET_R_GetUserNews_FAIL";
	public static final String NET_R_GET_USER_NEWS_SUCCESS 				= "NET_R_GetUserNews_SUCCESS";
	/**
	 * NET_R_GET_USER_* keeps the upper-case text style. The profile and users pairs nearby use
	 * camel case, so texts of related ids do not share a common pattern.
	 */
	public static final String NET_R_GET_USER_FAIL						= "NET_R_GET_USER_FAIL";
	public static final String NET_R_GET_USER_SUCCESS 					= "NET_R_GET_USER_SUCCESS";
	public static final String NET_R_GET_PICKAT_USERS_FAIL				= "NET_R_GetPickatUsers_FAIL";
	public static final String NET_R_GET_PICKAT_USERS_SUCCESS 			= "NET_R_GetPickatUsers_SUCCESS";
	public static final String NET_R_GET_USER_PROFILE_FAIL				= "NET_R_GetUserProfile_FAIL";
	public static final String NET_R_GET_USER_PROFILE_SUCCESS 			= "NET_R_GetUserProfile_SUCCESS";
	public static final String NET_R_PAT_USER_PROFILE_FAIL 				= "NET_R_PatchUserProfile_FAIL";
	public static final String NET_R_PAT_USER_PROFILE_SUCCESS 			= "NET_R_PatchUserProfile_SUCCESS";
	public static final String NET_R_GET_POPULAR_WORD_FAIL 				= "NET_R_GET_POPULAR_WORD_FAIL";
	public static final String NET_R_GET_POPULAR_WORD_SUCCESS 			= "NET_R_GET_POPULAR_WORD_SUCCESS";
	public static final String NET_R_GET_DEF_THEME_FAIL 				= "NET_R_GET_DEF_THEME_FAIL";
	public static final String NET_R_GET_DEF_THEME_SUCCESS 				= "NET_R_GET_DEF_THEME_SUCCESS";
	public static final String NET_R_GET_SNS_FRIENDS_FAIL 				= "NET_R_GET_SNS_FRIENDS_FAIL";
	public static final String NET_R_GET_SNS_FRIENDS_SUCCESS 			= "NET_R_GET_SNS_FRIENDS_SUCCESS";
	public static final String NET_R_POST_SNS_INVITE_FAIL 				= "NET_R_POST_SNS_INVITE_FAIL";
	public static final String NET_R_POST_SNS_INVITE_SUCCESS 			= "NET_R_POST_SNS_INVITE_SUCCESS";
	public static final String NET_R_POST_SNS_SHARE_FAIL 				= "NET_R_POST_SNS_SHARE_FAIL";
	public static final String NET_R_POST_SNS_SHARE_SUCCESS 			= "NET_R_POST_SNS_SHARE_SUCCESS";
	public static final String NET_R_GET_PK_START_IMG_FAIL 				= "NET_R_GET_PK_START_IMG_FAIL";	
	public static final String NET_R_GET_PK_START_IMG_SUCCESS 			= "NET_R_GET_PK_START_IMG_SUCCESS";
	public static final String NET_R_GET_AUTO_COMPLETE_FAIL 			= "NET_R_GET_AUTO_COMPLETE_FAIL";	
	public static final String NET_R_GET_AUTO_COMPLETE_SUCCESS 			= "NET_R_GET_AUTO_COMPLETE_SUCCESS";	
	public static final String NET_R_GET_POI_NEWS_FAIL 					= "NET_R_GET_POI_NEWS_FAIL";	
	public static final String NET_R_GET_POI_NEWS_SUCCESS 				= "NET_R_GET_POI_NEWS_SUCCESS";	
	/**
	 * NET_R_GET_POIS_*, NET_R_GET_POIS_USERS_*, NET_R_GET_POIS_BLOGS_* and the image-type ids
	 * further down begin with the same text. Only a full equals comparison tells them apart; a
	 * startsWith("NET_R_GET_POIS") check matches all of them.
	 */
	public static final String NET_R_GET_POIS_FAIL 						= "NET_R_GET_POIS_FAIL";	
	public static final String NET_R_GET_POIS_SUCCESS 					= "NET_R_GET_POIS_SUCCESS";	
	public static final String NET_R_GET_USER_SNS_FAIL 				= "NET_R_GET_USER_SNS_FAIL";	
	public static final String NET_R_GET_USER_SNS_SUCCESS 				= "NET_R_GET_USER_SNS_SUCCESS";	
	public static final String NET_R_PUT_USER_SNS_FAIL 				= "NET_R_PUT_USER_SNS_FAIL";	
	public static final String NET_R_PUT_USER_SNS_SUCCESS 				= "NET_R_PUT_USER_SNS_SUCCESS";	
	public static final String NET_R_PUT_DEVICES_FAIL 					= "NET_R_PUT_DEVICES_FAIL";	
	public static final String NET_R_PUT_DEVICES_SUCCESS 				= "NET_R_PUT_DEVICES_SUCCESS";	
	public static final String NET_R_GET_ALARM_FAIL 					= "NET_R_GET_ALARM_FAIL";	
	public static final String NET_R_GET_ALARM_SUCCESS 					= "NET_R_GET_ALARM_SUCCESS";	
	public static final String NET_R_GET_POIS_USERS_FAIL 				= "NET_R_GET_POIS_USERS_FAIL";	
	public static final String NET_R_GET_POIS_USERS_SUCCESS 			= "NET_R_GET_POIS_USERS_SUCCESS";	
	public static final String NET_R_GET_POIS_BLOGS_FAIL 				= "NET_R_GET_POIS_BLOGS_FAIL";	
	public static final String NET_R_GET_POIS_BLOGS_SUCCESS 			= "NET_R_GET_POIS_BLOGS_SUCCESS";
	/**
	 * This pair is distinct from NET_R_INIT_CHECK_* near the top, whose texts lack the GET_ part.
	 */
	public static final String NET_R_GET_INIT_CHECK_FAIL 				= "NET_R_GET_INIT_CHECK_FAIL";
	public static final String NET_R_GET_INIT_CHECK_SUCCESS			 	= "NET_R_GET_INIT_CHECK_SUCCESS";	
	public static final String NET_R_GET_CATEGORIES_FAIL 				= "NET_R_GET_CATEGORIES_FAIL";
	public static final String NET_R_GET_CATEGORIES_SUCCESS			 	= "NET_R_GET_CATEGORIES_SUCCESS";	
	public static final String NET_R_GET_KEYWORDS_FAIL 					= "NET_R_GET_KEYWORDS_FAIL";
	public static final String NET_R_GET_KEYWORDS_SUCCESS			 	= "NET_R_GET_KEYWORDS_SUCCESS";
	/**
	 * The wish pair below uses Put and Delete in its text, while the field names use PUT and DEL.
	 * As elsewhere, the text is fixed and is not generated from the name.
	 */
	public static final String NET_R_PUT_POI_WISHES_FAIL 				= "NET_R_PutPoiWishes_FAIL";
	public static final String NET_R_PUT_POI_WISHES_SUCCESS 			= "NET_R_PutPoiWishes_SUCCESS";
	public static final String NET_R_DEL_POI_WISHES_FAIL 				= "NET_R_DeletePoiWishes_FAIL";
	public static final String NET_R_DEL_POI_WISHES_SUCCESS 			= "NET_R_DeletePoiWishes_SUCCESS";
	public static final String NET_R_GET_SEARCH_ADDRESS_FAIL 			= "NET_R_GET_SEARCH_ADDRESS_FAIL";
	public static final String NET_R_GET_SEARCH_ADDRESS_SUCCESS		 	= "NET_R_GET_SEARCH_ADDRESS_SUCCESS";	
	public static final String NET_R_GET_SEARCH_POI_FAIL 				= "NET_R_GET_SEARCH_POI_FAIL";
	public static final String NET_R_GET_SEARCH_POI_SUCCESS			 	= "NET_R_GET_SEARCH_POI_SUCCESS";	
	public static final String NET_R_POST_READ_MSG_ALERT_FAIL 			= "NET_R_POST_READ_MSG_ALERT_FAIL";
	public static final String NET_R_POST_READ_MSG_ALERT_SUCCESS	 	= "NET_R_POST_READ_MSG_ALERT_SUCCESS";
	public static final String NET_R_POST_ALARM_ALL_READ_FAIL 			= "NET_R_POST_ALARM_ALL_READ_FAIL";
	public static final String NET_R_POST_ALARM_ALL_READ_SUCCESS	 	= "NET_R_POST_ALARM_ALL_READ_SUCCESS";
	public static final String NET_R_POST_COUPON_SHARE_FAIL				= "NET_R_POST_COUPON_SHARE_FAIL";
	public static final String NET_R_POST_COUPON_SHARE_SUCCESS			= "NET_R_POST_COUPON_SHARE_SUCCESS";	
	public static final String NET_R_POST_USERS_POIS_FAIL 				= "NET_R_POST_USERS_POIS_FAIL";
	public static final String NET_R_POST_USERS_POIS_SUCCESS	 		= "NET_R_POST_USERS_POIS_SUCCESS";
	public static final String NET_R_POST_POIS_FAIL 					= "NET_R_POST_POIS_FAIL";
	public static final String NET_R_POST_POIS_SUCCESS	 				= "NET_R_POST_POIS_SUCCESS";
	public static final String NET_R_POST_PROFILE_IMAGE_FAIL 			= "NET_R_POST_PROFILE_IMAGE_FAIL";
	public static final String NET_R_POST_PROFILE_IMAGE_SUCCESS	 		= "NET_R_POST_PROFILE_IMAGE_SUCCESS";
	public static final String NET_R_DEL_PROFILE_IMAGE_FAIL 			= "NET_R_DEL_PROFILE_IMAGE_FAIL";
	public static final String NET_R_DEL_PROFILE_IMAGE_SUCCESS	 		= "NET_R_DEL_PROFILE_IMAGE_SUCCESS";	
	/**
	 * Field names ending in _F or _S may still carry texts ending in _FAIL or _SUCCESS, as here:
	 * "NET_R_GetNicknameAvailable_FAIL". The coupon-index and image-type ids further down end
	 * their text in _F or _S itself.
	 */
	public static final String NET_R_GET_NICK_NAME_AVILABLE_F 			= "NET_R_GetNicknameAvailable_FAIL";
	public static final String NET_R_GET_NICK_NAME_AVILABLE_S 			= "NET_R_GetNicknameAvailable_SUCCESS";
	public static final String NET_R_ONE_ID_ACCESS_TOKEN_F				= "NET_R_OneIdAccessToken_FAIL";
	public static final String NET_R_ONE_ID_ACCESS_TOKEN_S 				= "NET_R_OneIdAccessToken_SUCCESS";
	public static final String NET_R_POST_REQ_ASSOCIATE_FAIL 			= "NET_R_PostRegAssociate_FAIL";
	public static final String NET_R_POST_REQ_ASSOCIATE_SUCCESS 		= "NET_R_PostRegAssociate_SUCCESS";
	public static final String NET_R_GET_TOP_PICKER_FAIL 				= "NET_R_GetTopPicker_FAIL";
	public static final String NET_R_GET_TOP_PICKER_SUCCESS				= "NET_R_GetTopPicker_SUCCESS";
	public static final String NET_R_POST_USERS_FAIL 					= "NET_R_PostUsers_FAIL";
	public static final String NET_R_POST_USERS_SUCCESS 				= "NET_R_PostUsers_SUCCESS";
	public static final String NET_R_IMG_UPLOAD_FAIL					= "NET_R_IMG_UPLOAD_FAIL";
	public static final String NET_R_IMG_UPLOAD_SUCCESS 				= "NET_R_IMG_UPLOAD_SUCCESS";	
	public static final String NET_R_GET_PICK_LIKER_FAIL				= "NET_R_GetPickLiker_FAIL";
	public static final String NET_R_GET_PICK_LIKER_SUCCESS 			= "NET_R_GetPickLiker_SUCCESS";
	public static final String NET_R_DEL_PICK_FAIL						= "NET_R_DEL_PICK_FAIL";
	public static final String NET_R_DEL_PICK_SUCCESS 					= "NET_R_DEL_PICK_SUCCESS";
	public static final String NET_R_DEL_USER_POIS_FAIL					= "NET_R_DEL_USER_POIS_FAIL";
	public static final String NET_R_DEL_USER_POIS_SUCCESS 				= "NET_R_DEL_USER_POIS_SUCCESS";
	public static final String NET_R_POST_DO_PICKS_FAIL					= "NET_R_POST_DO_PICKS_FAIL";
	public static final String NET_R_POST_DO_PICKS_SUCCESS 				= "NET_R_POST_DO_PICKS_SUCCESS";
	/**
	 * Every pair in this stretch follows the FAIL-then-SUCCESS order, but texts switch between
	 * upper-case and camel-case styles from one pair to the next.
	 */
	public static final String NET_R_POST_BILOG_FAIL					= "NET_R_POST_BILOG_FAIL";
	public static final String NET_R_POST_BILOG_SUCCESS 				= "NET_R_POST_BILOG_SUCCESS";
	public static final String NET_R_DEL_PICK_LIKE_FAIL					= "NET_R_DeletePickLike_FAIL";
	public static final String NET_R_DEL_PICK_LIKE_SUCCESS 				= "NET_R_DeletePickLike_SUCCESS";
	public static final String NET_R_PUT_PICK_LIKE_FAIL					= "NET_R_PutPickLike_FAIL";
	public static final String NET_R_PUT_PICK_LIKE_SUCCESS 				= "NET_R_PutPickLike_SUCCESS";
	public static final String NET_R_DEL_PICK_COMMENT_FAIL				= "NET_R_DeletePickComment_FAIL";
	public static final String NET_R_DEL_PICK_COMMENT_SUCCESS 			= "NET_R_DeletePickComment_SUCCESS";
	public static final String NET_R_POST_PICK_COMMENT_FAIL				= "NET_R_PostPickComment_FAIL";
	public static final String NET_R_POST_PICK_COMMENT_SUCCESS 			= "NET_R_PostPickComment_SUCCESS";	
	public static final String NET_R_GET_PIC_COMMENT_FAIL				= "NET_R_GetPickComment_FAIL";
	public static final String NET_R_GET_PIC_COMMENT_SUCCESS 			= "NET_R_GetPickComment_SUCCESS";
	public static final String NET_R_DEL_USERS_FAIL						= "NET_R_DeleteUsers_FAIL";
	public static final String NET_R_DEL_USERS_SUCCESS 					= "NET_R_DeleteUsers_SUCCESS";
	public static final String NET_R_DEL_FOLLOWER_FAIL					= "NET_R_DeleteFollower_FAIL";
	public static final String NET_R_DEL_FOLLOWER_SUCCESS 				= "NET_R_DeleteFollower_SUCCESS";
	public static final String NET_R_POST_FOLLOWER_FAIL					= "NET_R_PostFollower_FAIL";
	public static final String NET_R_POST_FOLLOWER_SUCCESS 				= "NET_R_PostFollower_SUCCESS";	
	public static final String NET_R_GET_FOLLOWEES_FAIL					= "NET_R_GetFollowees_FAIL";
	public static final String NET_R_GET_FOLLOWEES_SUCCESS 				= "NET_R_GetFollowees_SUCCESS";	
	public static final String NET_R_GET_FOLLOWERS_FAIL					= "NET_R_GetFollowers_FAIL";
	public static final String NET_R_GET_FOLLOWERS_SUCCESS 				= "NET_R_GetFollowers_SUCCESS";	
	public static final String NET_R_POST_POIS_REPORT_FAIL				= "NET_R_POST_POIS_REPORT_FAIL";
	public static final String NET_R_POST_POIS_REPORT_SUCCESS 			= "NET_R_POST_POIS_REPORT_SUCCESS";	
	/**
	 * The rating pair holds the short texts "NET_R_Rating_FAIL" and "NET_R_Rating_SUCCESS", which
	 * share only the prefix with the field name NET_R_PUT_POIS_RATING_*.
	 */
	public static final String NET_R_PUT_POIS_RATING_FAIL				= "NET_R_Rating_FAIL";
	public static final String NET_R_PUT_POIS_RATING_SUCCESS 			= "NET_R_Rating_SUCCESS";
	public static final String NET_R_GET_NOTICES_FAIL					= "NET_R_GetNotices_FAIL";
	public static final String NET_R_GET_NOTICES_SUCCESS 				= "NET_R_GetNotices_SUCCESS";
	public static final String NET_R_PUT_USERS_FAIL						= "NET_R_PUT_USERS_FAIL";
	public static final String NET_R_PUT_USERS_SUCCESS 					= "NET_R_PUT_USERS_SUCCESS";	
	public static final String NET_R_DEL_USER_SNS_FAIL 					= "NET_R_DEL_USER_SNS_FAIL";
	public static final String NET_R_DEL_USER_SNS_SUCCESS 				= "NET_R_DEL_USER_SNS_SUCCESS";	
	public static final String NET_R_DEL_USER_NEWS_FAIL					= "NET_R_DEL_USER_NEWS_FAIL";
	public static final String NET_R_DEL_USER_NEWS_SUCCESS 				= "NET_R_DEL_USER_NEWS_SUCCESS";
	public static final String NET_R_DEL_USER_THEMES_FAIL				= "NET_R_DEL_USER_THEMES_FAIL";
	public static final String NET_R_DEL_USER_THEMES_SUCCESS 			= "NET_R_DEL_USER_THEMES_SUCCESS";
	public static final String NET_R_POST_TERMS_AGREEMENT_FAIL			= "NET_R_POST_TERMS_AGREEMENT_FAIL";
	public static final String NET_R_POST_TERMS_AGREEMENT_SUCCESS 		= "NET_R_POST_TERMS_AGREEMENT_SUCCESS";
	public static final String NET_R_GET_AGREEMENTS_FAIL				= "NET_R_GET_AGREEMENTS_FAIL";
	public static final String NET_R_GET_AGREEMENTS_SUCCESS 			= "NET_R_GET_AGREEMENTS_SUCCESS";
	/**
	 * These texts end in _F and _S. A suffix test such as value.endsWith("_FAIL") is true for
	 * "NET_R_GetNicknameAvailable_FAIL" but false for "NET_R_GET_CP_INDEX_POIS_F". Any
	 * classification of results into failure and success by text ending has to accept both forms.
	 */
	public static final String NET_R_GET_CP_INDEX_POIS_F				= "NET_R_GET_CP_INDEX_POIS_F";
	public static final String NET_R_GET_CP_INDEX_POIS_S 				= "NET_R_GET_CP_INDEX_POIS_S";
	/**
	 * The field says CP_INDEX_NEAR_BY while the text is "NET_R_GET_COUPON_INDEX_NEARLIST_F".
	 * Neither can be reconstructed from the other, so the field is the only reliable reference.
	 */
	public static final String NET_R_GET_CP_INDEX_NEAR_BY_F				= "NET_R_GET_COUPON_INDEX_NEARLIST_F";
	public static final String NET_R_GET_CP_INDEX_NEAR_BY_S 			= "NET_R_GET_COUPON_INDEX_NEARLIST_S";
	public static final String NET_R_GET_CP_INDEX_DETAIL_F				= "NET_R_GET_COUPON_INDEX_DETAIL_F";
	public static final String NET_R_GET_CP_INDEX_DETAIL_S 				= "NET_R_GET_COUPON_INDEX_DETAIL_S";
	/**
	 * The PICK and BLOG image-type pairs differ only in that one word of their text. Each is a
	 * separate id, and together they make four distinct strings.
	 */
	public static final String NET_R_GET_POIS_IMAGE_TYPE_PICK_F			= "NET_R_GET_POIS_IMAGE_TYPE_PICK_F";
	public static final String NET_R_GET_POIS_IMAGE_TYPE_PICK_S 		= "NET_R_GET_POIS_IMAGE_TYPE_PICK_S";
	public static final String NET_R_GET_POIS_IMAGE_TYPE_BLOG_F			= "NET_R_GET_POIS_IMAGE_TYPE_BLOG_F";
	public static final String NET_R_GET_POIS_IMAGE_TYPE_BLOG_S 		= "NET_R_GET_POIS_IMAGE_TYPE_BLOG_S";
    /**
     * The user-setting pair's GET and PUT ids differ only in that word of their text.
     */
    public static final String NET_R_GET_USER_SETTING_FAIL              = "NET_R_GET_USER_SETTING_FAIL";
    public static final String NET_R_GET_USER_SETTING_SUCCESS           = "NET_R_GET_USER_SETTING_SUCCESS";
    public static final String NET_R_PUT_USER_SETTING_FAIL              = "NET_R_PUT_USER_SETTING_FAIL";
    public static final String NET_R_PUT_USER_SETTING_SUCCESS           = "NET_R_PUT_USER_SETTING_SUCCESS";
    public static final String NET_R_GET_INTEREST_CATE_FAIL             = "NET_R_GET_INTEREST_CATE_FAIL";
    public static final String NET_R_GET_INTEREST_CATE_SUCCESS          = "NET_R_GET_INTEREST_CATE_SUCCESS";
    /**
     * The subscriber pairs below end their text in _FAIL and _SUCCESS, like their field names.
     * Only the coupon and image-type ids around them use the _F/_S ending in their text.
     */
    public static final String NET_R_DEL_SUBSCRIBERS_FAIL               = "NET_R_DEL_SUBSCRIBERS_FAIL";
    public static final String NET_R_DEL_SUBSCRIBERS_SUCCESS            = "NET_R_DEL_SUBSCRIBERS_SUCCESS";
    public static final String NET_R_PUT_SUBSCRIBERS_FAIL               = "NET_R_PUT_SUBSCRIBERS_FAIL";
    public static final String NET_R_PUT_SUBSCRIBERS_SUCCESS 			= "NET_R_PUT_SUBSCRIBERS_SUCCESS";
    public static final String NET_R_GET_USERS_CS_POCPR_FAIL            = "NET_R_GET_USERS_CS_POCPR_FAIL";
    public static final String NET_R_GET_USERS_CS_POCPR_SUCCESS         = "NET_R_GET_USERS_CS_POCPR_SUCCESS";
    /**
     * This pair and the four OCMS coupon pairs below return to the _F/_S text ending. For example,
     * "NET_R_POST_CP_OCMS_USE_COUPON_S" does not end in "_SUCCESS".
     */
    public static final String NET_R_GET_INDEX_POI_CP_LIST_F			= "NET_R_GET_INDEX_POI_CP_LIST_F";
	public static final String NET_R_GET_INDEX_POI_CP_LIST_S 			= "NET_R_GET_INDEX_POI_CP_LIST_S";
	public static final String NET_R_POST_CP_OCMS_ISSUE_COUPON_F       	= "NET_R_POST_CP_OCMS_ISSUE_COUPON_F";
	public static final String NET_R_POST_CP_OCMS_ISSUE_COUPON_S        = "NET_R_POST_CP_OCMS_ISSUE_COUPON_S";
	public static final String NET_R_POST_CP_OCMS_USE_COUPON_F       	= "NET_R_POST_CP_OCMS_USE_COUPON_F";
	public static final String NET_R_POST_CP_OCMS_USE_COUPON_S        	= "NET_R_POST_CP_OCMS_USE_COUPON_S";
	public static final String NET_R_POST_CP_OCMS_DEL_COUPON_F       	= "NET_R_POST_CP_OCMS_DEL_COUPON_F";
	public static final String NET_R_POST_CP_OCMS_DEL_COUPON_S 	       	= "NET_R_POST_CP_OCMS_DEL_COUPON_S";
	public static final String NET_R_POST_CP_OCMS_SYNC_COUPON_F       	= "NET_R_POST_CP_OCMS_SYNC_COUPON_F";
	public static final String NET_R_POST_CP_OCMS_SYNC_COUPON_S        	= "NET_R_POST_CP_OCMS_SYNC_COUPON_S";
	/**
	 * From here the field names end in _F or _S, but the texts below mostly end in _FAIL or
	 * _SUCCESS, mixing camel case such as "NET_R_PostUsersPoisSearch_FAIL" with upper case.
	 */
	public static final String NET_R_POST_USERS_POIS_SEARCH_F           = "NET_R_PostUsersPoisSearch_FAIL";
	public static final String NET_R_POST_USERS_POIS_SEARCH_S           = "NET_R_PostUsersPoisSearch_SUCCESS";
	public static final String NET_R_POST_CATEGORIES_FAIL           	= "NET_R_PostCategories_FAIL";
	public static final String NET_R_POST_CATEGORIES_SUCCESS            = "NET_R_PostCategories_SUCCESS";
	public static final String NET_R_POST_DEVICES_FAIL           	 	= "NET_R_PostDevices_FAIL";
	public static final String NET_R_POST_DEVICES_SUCCESS           	= "NET_R_PostDevices_SUCCESS";
	/**
	 * The field name's _F maps to a text ending in _FAIL, and _S to _SUCCESS, unlike the coupon
	 * ids above, where _F stays _F in the text.
	 */
	public static final String NET_R_GET_USER_SCRIPTION_THEMES_F       = "NET_R_GET_USER_SCRIPTION_THEMES_FAIL";
	public static final String NET_R_GET_USER_SCRIPTION_THEMES_S        = "NET_R_GET_USER_SCRIPTION_THEMES_SUCCESS";
	public static final String NET_R_POST_SEARCH_SNS_USER_F       		= "NET_R_POST_SEARCH_SNS_USER_FAIL";
	public static final String NET_R_POST_SEARCH_SNS_USER_S        		= "NET_R_POST_SEARCH_SNS_USER_SUCCESS";
	/**
	 * The MDN pair ends its text in _FAIL/_SUCCESS, while the device pair below ends its text in
	 * _F/_S. Two neighbouring access-token pairs therefore use different endings.
	 */
	public static final String NET_R_POST_ACCESSTOKEN_BY_MDN_F      	= "NET_R_POST_ACCESSTOKEN_BY_MDN_FAIL";
	public static final String NET_R_POST_ACCESSTOKEN_BY_MDN_S 			= "NET_R_POST_ACCESSTOKEN_BY_MDN_SUCCESS";
	/**
	 * This delete pair holds camel-case texts, distinct from NET_R_DEL_ACCESSTOKEN_* near the top.
	 * Results reported under one are not matched by checks written for the other.
	 */
	public static final String NET_R_DEL_ACCESS_TOKEN_FAIL           	= "NET_R_DeleteAccessToken_FAIL";
	public static final String NET_R_DEL_ACCESS_TOKEN_SUCCESS          	= "NET_R_DeleteAccessToken_SUCCESS";
	/**
	 * This is the last pair declared. It ends its text in _F and _S, so a new pair added after it
	 * should pick one ending style deliberately, because each id is matched by its exact text.
	 */
	public static final String NET_R_POST_ACCESSTOKEN_BY_DEVICE_F       = "NET_R_POST_ACCESSTOKEN_BY_DEVICE_F";
	public static final String NET_R_POST_ACCESSTOKEN_BY_DEVICE_S       = "NET_R_POST_ACCESSTOKEN_BY_DEVICE_S";


}
