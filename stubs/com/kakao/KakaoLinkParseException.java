// Stand-in for the KakaoLink SDK's com.kakao.KakaoLinkParseException (the SDK is not served).
package com.kakao;

/** A link message that cannot be built or sent. */
public class KakaoLinkParseException extends Exception {
    public KakaoLinkParseException(String message) {
        super(message);
    }
}
