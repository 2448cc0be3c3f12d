// Stand-in for the KakaoLink SDK's com.kakao.KakaoTalkLinkMessageBuilder (the SDK is not served).
package com.kakao;

import android.net.Uri;

/** Collects the text and web link of one message; build() gives it as a kakaolink: URI string. */
public class KakaoTalkLinkMessageBuilder {

    private String mText;
    private String mWebLink;

    KakaoTalkLinkMessageBuilder() {
    }

    public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoLinkParseException {
        if (text == null || text.isEmpty()) {
            throw new KakaoLinkParseException("empty text");
        }
        mText = text;
        return this;
    }

    public KakaoTalkLinkMessageBuilder addWebLink(String url) throws KakaoLinkParseException {
        if (url == null || url.isEmpty()) {
            throw new KakaoLinkParseException("empty link");
        }
        mWebLink = url;
        return this;
    }

    public String build() throws KakaoLinkParseException {
        if (mText == null && mWebLink == null) {
            throw new KakaoLinkParseException("empty message");
        }
        Uri.Builder b = new Uri.Builder().scheme("kakaolink").authority("send");
        if (mText != null) {
            b.appendQueryParameter("text", mText);
        }
        if (mWebLink != null) {
            b.appendQueryParameter("url", mWebLink);
        }
        return b.build().toString();
    }
}
