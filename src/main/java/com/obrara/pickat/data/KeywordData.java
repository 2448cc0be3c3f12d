/*
 * Holds a keyword entry mapped from JSON by Jackson and exposes it to list views through
 * ListThemeItem. When Jackson sets "tags", setTags stores the list and scans it, turning on the
 * partner and recommend flags that isPartner and isRecommend report.
 */
package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrara.pickat.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class KeywordData implements Serializable, ListThemeItem {
    private static final long serialVersionUID = 100L;

    private final static String TAG_RECOMMEND = "recommend";

    @JsonProperty("keyword_id")
    public long mId = 0;
    @JsonProperty("image")
    public String mImage;
    @JsonProperty("name")
    public String mName;
    @JsonProperty("display_name")
    public String mDpName;

    @JsonProperty("related_words")
    public ArrayList<String> mRelatedWords;

    @JsonProperty("is_new")
    public boolean mIsNew = false;
    @JsonProperty("scoreboard")
    public ScoreboardData mScoreboard;

    @JsonProperty("layout_image")
    public ImageData layout_image;
    @JsonProperty("description")
    public String mDescription = "";

    public boolean mIsPartner = false;
    public boolean mIsRecommend = false;


    @Override
    public CharSequence getItemName() {
        // Uses the display name unless StringUtil.isNull judges it empty, in which case the plain
        // name is returned; for example mDpName null and mName "cafe" gives "cafe".
        return StringUtil.isNull(mDpName) ? mName : mDpName;
    }

    @Override
    public String getItemImg() {
        return this.mImage;
    }

    @Override
    public String getItemType() {
        return null;
    }

    @Override
    public ScoreboardData getItemSb() {
        return this.mScoreboard;
    }

    @Override
    public void setSpanStr(String str) {
    }

    @Override
    public boolean isNew() {
        return mIsNew;
    }

    /**
     * Assigned only through setTags, so the flags below match it as long as the list is not
     * changed afterwards.
     */
    private ArrayList<String> tags;

    public ArrayList<String> getTags() {
        return tags;
    }

    @JsonProperty("tags")
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
        setBannerTag();
    }

    /**
     * Each element is compared by exact, case-sensitive match; tags ["partner", "recommend"] set
     * both flags. Flags are only ever set to true here, never cleared, so a later call with fewer
     * tags leaves earlier flags on.
     */
    private void setBannerTag() {
        if (tags != null) {
            int tagSize = tags.size();

            for (int i = 0; i < tagSize; i++) {
                if (tags.get(i).equals("partner")) {
                    mIsPartner = true;
                } else if (tags.get(i).equals(TAG_RECOMMEND)) {
                    mIsRecommend = true;
                }
            }
        }
    }

    @Override
    public boolean isPartner() {
        return mIsPartner;
    }

    @Override
    public boolean isRecommend() {
        return mIsRecommend;
    }
}
