/*
 * Jackson target for one page of themes: the total count, the theme list and paging data.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class ThemeListData {
	@JsonProperty("total_count")
	public int mTotalCount;
	@JsonProperty("themes")
	public ArrayList<ThemeData> mThemes;
	@JsonProperty("paging")
	public PagingData mPaging;
	
	public ThemeListData() {}
}
