/*
 * Holds one comment as bound from JSON: its id, text, editor, creation time and contents. mId
 * stays 0 when "comment_id" is absent.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class CommentData implements Serializable{
	private static final long serialVersionUID = 100L;
	@JsonProperty("comment_id")
	public long mId = 0;
	@JsonProperty("comment")
	public String mComment;
	@JsonProperty("editor")
	public UserData editor;
	@JsonProperty("created_at")
	public Date mCrateAt;
	@JsonProperty("contents")
	public String contents;
	
	public CommentData(){
		
	}

}
