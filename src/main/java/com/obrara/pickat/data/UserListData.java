/*
 * Jackson target for one page of users: the total count, the user list and paging data.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class UserListData {
	@JsonProperty("total_count")
	public int mTotalCount;
	@JsonProperty("users")
	public ArrayList<UserData> mUsers;
	@JsonProperty("paging")
	public PagingData mPaging;
	
	public UserListData() {}
}
