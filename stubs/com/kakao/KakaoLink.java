// Stand-in for the KakaoLink SDK's com.kakao.KakaoLink (the SDK is not served): it hands the
// message to the messenger app the way the SDK does, with an ACTION_VIEW intent.
package com.kakao;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class KakaoLink {

    private final Context mContext;

    private KakaoLink(Context context) {
        mContext = context;
    }

    public static KakaoLink getKakaoLink(Context context) throws KakaoLinkParseException {
        if (context == null) {
            throw new KakaoLinkParseException("no context");
        }
        return new KakaoLink(context);
    }

    public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
        return new KakaoTalkLinkMessageBuilder();
    }

    public void sendMessage(String linkMessage) throws KakaoLinkParseException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkMessage));
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new KakaoLinkParseException("messenger not installed");
        }
    }
}
