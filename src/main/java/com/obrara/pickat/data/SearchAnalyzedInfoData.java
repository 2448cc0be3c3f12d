package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How the server read a search: a label, retry data, and the original and corrected query.
 */
public class SearchAnalyzedInfoData {
	@JsonProperty("searched_label")
	public SearchLabelData searched_label;
	
	@JsonProperty("retry")
	public SearchRetryData retry;
	
	@JsonProperty("user_query")
	public String user_query;		//string	유저가 입력한데로 쿼리내용이 들어온다. 

	@JsonProperty("corrected_query")
	public String corrected_query;	//string	유저 쿼리를 서버에서 적절한 형태로 보정한 쿼리 내용이 들어온다.
}
