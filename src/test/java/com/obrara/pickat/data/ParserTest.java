/*
 * Feeds each parser a small JSON answer and checks the model field its screen reads, then checks
 * how an error answer is reported and that a theme with a spannable name survives both a Parcel
 * round trip and Java serialization. All success cases go through check, which runs parse,
 * requires a clean result and then calls a lambda that reads from the parser's mJsonObj. Many
 * reads join several fields into one value, so a single assertion covers them all. Because the
 * tests keep no shared state, they can run in any order.
 */
package com.obrara.pickat.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.text.SpannableString;

import com.obrara.pickat.data.coupon.parser.*;
import com.obrara.pickat.data.parser.*;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each parser turns its answer into the model field its screen reads. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    /**
     * The JSON is written with single quotes and turned into double quotes before parsing, so no
     * value here can contain an apostrophe. A parse result of 0 and isError() false both mean
     * success. The read runs only after parse, so it sees the filled model. The parser's simple
     * class name is the failure message, so a failing case names its parser.
     */
    private static void check(BeanParser parser, String json, Callable<Object> read, Object expected) throws Exception {
        assertEquals(0, parser.parse(json.replace('\'', '"')));
        assertFalse(parser.isError());
        assertEquals(parser.getClass().getSimpleName(), expected, read.call());
    }

    /**
     * Each parser has its own local variable so that the lambda can capture it. The first failing
     * case stops the rest.
     */
    @Test
    public void everyParserFillsItsModel() throws Exception {
        CouponListParser a = new CouponListParser();
        // "A" + "n2" gives "An2", which proves the coupon name and paging.next were both read.
        check(a, "{'coupons':[{'cpName':'A'}],'paging':{'next':'n2'}}", () -> a.mJsonObj.mCoupons.get(0).mCpName + a.mJsonObj.mPaging.next, "An2");
        CouponPoisParser b = new CouponPoisParser();
        check(b, "{'pois':[{'tmapPoiName':'P'}]}", () -> b.mJsonObj.mPois.get(0).mTmapPoiName, "P");
        GetIndexCouponDetailParser c = new GetIndexCouponDetailParser();
        check(c, "{'coupon':{'cpName':'C'}}", () -> c.mJsonObj.mCoupon.mCpName, "C");
        PostOcmsSyncCouponParser d = new PostOcmsSyncCouponParser();
        // The int total_count is appended to a String: "S" + 3 gives "S3".
        check(d, "{'available_coupons':[{'cpName':'S'}],'total_count':3}", () -> d.mJsonObj.mAvailableCoupons.get(0).mCpName + d.mJsonObj.mTotalCount, "S3");
        AlertsParser e = new AlertsParser();
        check(e, "{'alerts':[{'contents':'hi'}]}", () -> e.mJsonObj.alerts.get(0).contents, "hi");
        CategoryParser f = new CategoryParser();
        check(f, "{'data':[{'category_id':'01','name':'Food'}]}", () -> f.mJsonObj.marCategoryData.get(0).mName, "Food");
        CsConnectUrlParser g = new CsConnectUrlParser();
        check(g, "{'pocpr':'X'}", () -> g.mJsonObj.mPocpr, "X");
        DeleteUserPoisParser h = new DeleteUserPoisParser();
        // The expected value is an Integer, and assertEquals compares with equals, so all_count
        // must box to Integer. A long field would box to Long and fail.
        check(h, "{'all_count':4}", () -> h.mJsonObj.all_count, 4);
        DeviceIdParser i = new DeviceIdParser();
        check(i, "{'device_id':'D1'}", () -> i.mJsonObj.device_id, "D1");
        EmptyParser j = new EmptyParser();
        // An empty object only has to leave mJsonObj non-null.
        check(j, "{}", () -> j.mJsonObj != null, true);
        GetAgreementParser k = new GetAgreementParser();
        check(k, "{'agreed_agreements':['ad']}", () -> k.mJsonObj.agreed_agreements.get(0), "ad");
        GetAutoCompleteParser l = new GetAutoCompleteParser();
        check(l, "{'pois':['cafe']}", () -> l.mJsonObj.pois.get(0), "cafe");
        GetCategoriesParser m = new GetCategoriesParser();
        // "2Food" means getCateType() gives 2 for the sub-category with id 01-02, followed by its
        // l_name.
        check(m, "{'categories':[{'category_id':'01','sub_categories':[{'category_id':'01-02','l_name':'Food'}]}]}",
                () -> m.mJsonObj.mCategoryData.get(0).mSubCategories.get(0).getCateType() + m.mJsonObj.mCategoryData.get(0).mSubCategories.get(0).mLName, "2Food");
        GetImagesParser n = new GetImagesParser();
        // The JSON key image lands in mUrl, and sns_user lands in mSnsUserData.
        check(n, "{'images':[{'image':'u','sns_user':{'name':'S'}}]}", () -> n.mJsonObj.mImages.get(0).mUrl + n.mJsonObj.mImages.get(0).mSnsUserData.name, "uS");
        GetKeywordsParser o = new GetKeywordsParser();
        check(o, "{'keywords':[{'name':'K'}]}", () -> o.mJsonObj.mKeywords.get(0).mName, "K");
        GetPickCommentParser p = new GetPickCommentParser();
        check(p, "{'comments':[{'comment':'c'}]}", () -> p.mJsonObj.comments.get(0).mComment, "c");
        GetPoisBlogsParser q = new GetPoisBlogsParser();
        check(q, "{'blog_reviews':[{'title':'t'}]}", () -> q.mJsonObj.mReviews.get(0).mTitle, "t");
        GetPoisDetailParser r = new GetPoisDetailParser();
        // 7 + "g" + 2 gives "7g2": the poi id, then the product title, then the products'
        // total_count.
        check(r, "{'poi':{'poi_id':7},'products':{'total_count':2,'products':[{'title':'g'}]}}",
                () -> r.mJsonObj.mPoi.mId + r.mJsonObj.mProducts.products.get(0).title + r.mJsonObj.mProducts.mTotalCount, "7g2");
        GetPoisParser s = new GetPoisParser();
        // get(1) is the second coordinate, 37.5. Then "37.5" + "1km" + "L" gives "37.51kmL".
        check(s, "{'pois':[{'location':{'coordinates':[127.0,37.5],'distance':'1km'}}],'category':{'category_id':'01','l_name':'L'}}",
                () -> s.mJsonObj.pois.get(0).mLocation.mCoordinates.get(1) + s.mJsonObj.pois.get(0).mLocation.mDistance + s.mJsonObj.category.getL_name(), "37.51kmL");
        GetProductAoisParser t = new GetProductAoisParser();
        check(t, "{'aois':[{'name':'A'}]}", () -> t.mJsonObj.mAois.get(0).mName, "A");
        GetProductDetailParser u = new GetProductDetailParser();
        check(u, "{'product':{'title':'T'}}", () -> u.mJsonObj.product.title, "T");
        GetProductsParser v = new GetProductsParser();
        check(v, "{'products':[{'title':'T'}]}", () -> v.mJsonObj.products.get(0).title, "T");
        GetPushSettingParser w = new GetPushSettingParser();
        check(w, "{'setting':{'allow_ads':true}}", () -> w.mJsonObj.mSetting.allow_ads, true);
        GetSearchPoisParser x = new GetSearchPoisParser();
        check(x, "{'pois':[{'name':'N'}],'call_id':'c1'}", () -> x.mJsonObj.pois.get(0).mName + x.mJsonObj.call_id, "Nc1");
        GetThemesParser y = new GetThemesParser();
        check(y, "{'themes':[{'theme_id':3,'name':'T'}]}", () -> y.mJsonObj.mThemes.get(0).mName, "T");
        GetUserFeedParser z = new GetUserFeedParser();
        // The expected Integer 5 means the feed's mId boxes to Integer. Compare the Long expected
        // for the pick id below.
        check(z, "{'feeds':[{'feed_id':5}]}", () -> z.mJsonObj.mFeeds.get(0).mId, 5);
        GetUserPoisParser aa = new GetUserPoisParser();
        // Neither operand is a String, so + adds them: 1 + 2 = 3. The Long 3L shows that the sum
        // is a long.
        check(aa, "{'pois':[{'poi_id':1}],'picked_count':2}", () -> aa.mJsonObj.pois.get(0).mId + aa.mJsonObj.picked_count, 3L);
        GetUserSnsParser ab = new GetUserSnsParser();
        check(ab, "{'sns_uid':'u','token':{'token':'tk'}}", () -> ab.mJsonObj.sns_uid + ab.mJsonObj.token.token, "utk");
        GetUserThemesParser ac = new GetUserThemesParser();
        check(ac, "{'themes':[{'name':'T'}]}", () -> ac.mJsonObj.mThemes.get(0).mName, "T");
        ImageParser ad = new ImageParser();
        check(ad, "{'images':['a','b']}", () -> ad.mJsonObj.images.size(), 2);
        OneIdParser ae = new OneIdParser();
        check(ae, "{'access_token':'at','profile':{'userName':'U'}}", () -> ae.mJsonObj.access_token + ae.mJsonObj.profile.userName, "atU");
        PoiReviewParser af = new PoiReviewParser();
        check(af, "{'picks':[{'pick_id':9}]}", () -> af.mJsonObj.mPicks.get(0).mId, 9L);
        PopularWordParser ag = new PopularWordParser();
        check(ag, "{'words':['w']}", () -> ag.mJsonObj.words.get(0), "w");
        PostPoisParser ah = new PostPoisParser();
        check(ah, "{'poi_id':11}", () -> ah.mJsonObj.mPoiId, 11L);
        PostUserParser ai = new PostUserParser();
        check(ai, "{'is_profile_set':true}", () -> ai.mJsonObj.is_profile_set, true);
        RatingParser aj = new RatingParser();
        // "up" + 1 gives "up1": the rating text, then the pois count from the scoreboard.
        check(aj, "{'rating':'up','scoreboard':{'pois':1}}", () -> aj.mJsonObj.mRating + aj.mJsonObj.mScoreboard.mPois, "up1");
        GetNoticesParser al = new GetNoticesParser();
        // 4 + "T" gives "4T": the notice id followed by its title.
        check(al, "{'notices':[{'notice_id':4,'title':'T','contents':'C'}]}", () -> al.mJsonObj.mNotices.get(0).mId + al.mJsonObj.mNotices.get(0).mTitle, "4T");
        GetSnsFriendsParser am = new GetSnsFriendsParser();
        check(am, "{'friends':[{'sns':{'nickname':'N'}}],'sns_type':'twitter'}", () -> am.mJsonObj.friends.get(0).sns.mNickname, "N");
        SnsTwitterFriendsParser ak = new SnsTwitterFriendsParser();
        // The ids arrive as JSON numbers, yet getIds() returns strings, so the second id reads
        // back as "34".
        check(ak, "{'ids':[12,34],'next_cursor':0}", () -> ak.mJsonObj.getIds().get(1), "34");
    }

    /**
     * The parse result is not asserted here, because an error answer is still parsed and the error
     * is read afterwards.
     */
    @Test
    public void errorKeyMakesTheParserReportIt() throws Exception {
        GetPoisParser parser = new GetPoisParser();
        // getDpMsg() returns the dp_msg field, and mCode holds the code unchanged as text.
        parser.parse("{\"error\":{\"code\":\"401.2002\",\"name\":\"auth\",\"dp_msg\":\"login\"}}");
        assertTrue(parser.isError());
        assertEquals("401.2002", parser.getErrorData().mCode);
        assertEquals("login", parser.getErrorData().getDpMsg());
        // A parser that has never parsed anything has no error data.
        assertNull(new GetPoisParser().getErrorData());
    }

    /**
     * Round trip through a Parcel: the span name is written, the parcel is rewound and
     * ThemeBaseData(Parcel) reads it back.
     */
    @Test
    public void themeWithSpanNameSurvivesParcelAndFileCache() throws Exception {
        ThemeBaseData theme = new ThemeBaseData();
        theme.mName = "cafe";
        theme.mSpanName = new SpannableString("my cafe");
        Parcel parcel = Parcel.obtain();
        theme.writeToParcel(parcel, 0);
        // Without rewinding to 0, reading would start where the writing ended and find nothing.
        parcel.setDataPosition(0);
        // SpannableString is compared through toString(), so only the text is checked, not any
        // spans.
        assertEquals("my cafe", new ThemeBaseData(parcel).mSpanName.toString());
        parcel.recycle();

        // A main image with a nested blog review makes writeObject walk that chain too. Every
        // object reached must be Serializable.
        PoiImageData image = new PoiImageData();
        image.mBlogReview = new BlogReviewData();
        theme.mMainImage = image;
        // The bytes are thrown away. The test passes only if writeObject throws nothing, even with
        // mSpanName set, and SpannableString is not Serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(theme);
    }
}
