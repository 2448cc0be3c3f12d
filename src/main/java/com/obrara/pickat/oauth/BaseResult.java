package com.obrara.pickat.oauth;

/**
 * Outcome of one SNS API call: success with its data (a profile list, a scribe Response or null),
 * or an error with a code, a message and the raw answer body.
 */
public class BaseResult {
	public final boolean success;
	public final Object data;
	public final int code;
	public final String message;
	public final String body;

	private BaseResult(boolean success, Object data, int code, String message, String body) {
		this.success = success;
		this.data = data;
		this.code = code;
		this.message = message;
		this.body = body;
	}

	public static BaseResult buildSuccessResult(Object data) {
		return new BaseResult(true, data, 0, null, null);
	}

	public static BaseResult buildSuccessResult(Object data, int code, String message, String body) {
		return new BaseResult(true, data, code, message, body);
	}

	public static BaseResult buildErrorResult(int code, String message, String body) {
		return new BaseResult(false, null, code, message, body);
	}
}
