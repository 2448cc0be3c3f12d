/*
 * Holds a status code and body text for one HTTP fetch.
 */
package com.bratanor.http;

public class HttpResponse {
    public int statusCode;
    public String body;

    public HttpResponse(int code, String body) {
        this.statusCode = code;
        this.body = body;
    }
}
