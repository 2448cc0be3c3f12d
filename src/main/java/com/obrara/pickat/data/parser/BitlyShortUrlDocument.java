/*
 * Bean for the short URL payload, holding only the url value.
 */
package com.obrara.pickat.data.parser;

public class BitlyShortUrlDocument {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
