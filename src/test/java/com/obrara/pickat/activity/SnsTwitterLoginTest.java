/*
 * Runs the Twitter OAuth 1 sign-in against a local com.sun.net.httpserver server: the
 * LocalTwitterApi shadow points scribe's TwitterApi endpoints at the static origin, and answer
 * issues request tokens and trades an issued token plus a known verifier for that account's access
 * token and secret. Each test must create the server and set origin before any Twitter call, and
 * stopSignIn stops it after every test. scribe is listed among the instrumented packages so the
 * shadow can replace its methods.
 */
package com.obrara.pickat.activity;

import static com.obrara.pickat.activity.PickatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.oauth.ApiAuthInfo;
import com.obrara.pickat.oauth.Twitter;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.skt.tmaphot.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import org.scribe.builder.api.TwitterApi;
import org.scribe.model.Token;

/** Twitter sign-in (OAuth 1) from SnsIntegrateActivity, against a sign-in stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SnsTwitterLoginTest.LocalTwitterApi.class }, instrumentedPackages = { "org.scribe" })
public class SnsTwitterLoginTest {

    @Rule
    public final PickatScreens app = PickatScreens.loggedIn();

    /** The stand-in's account: the verifier its sign-in page gives, and that user's access token and secret. */
    private static final Map<String, String[]> ACCOUNTS = new HashMap<>();
    static {
        // The only verifier answer accepts: "vf-mina" yields token tw-101 and secret tws-101; any
        // other verifier gets a 401.
        ACCOUNTS.put("vf-mina", new String[] { "tw-101", "tws-101" });
    }
    // Static because the shadow is created by Robolectric and cannot reach the test instance, so
    // it reads origin from here.
    private static String origin;
    private static HttpServer server;
    // Per test instance, so token numbering restarts at rt-1 in each test.
    private final Set<String> requestTokens = new HashSet<>();

    /** scribe's Twitter endpoints, pointed at the stand-in. */
    @Implements(TwitterApi.class)
    public static class LocalTwitterApi {
        @Implementation
        public String getRequestTokenEndpoint() {
            return origin + "/oauth/request_token";
        }

        @Implementation
        public String getAccessTokenEndpoint() {
            return origin + "/oauth/access_token";
        }

        @Implementation
        public String getAuthorizationUrl(Token requestToken) {
            // The request token rides in the oauth_token query parameter, which twitterSignIn
            // reads back from the loaded URL.
            return origin + "/oauth/authorize?oauth_token=" + requestToken.getToken();
        }
    }

    /** request_token issues a token; access_token swaps an issued token and a known verifier for the user's token. */
    private void answer(HttpExchange x) throws IOException {
        Map<String, String> oauth = new HashMap<>();
        String header = x.getRequestHeaders().getFirst("Authorization");
        // Collects each key="value" pair of the OAuth Authorization header, URL-decoded; a missing
        // header parses as empty and yields no keys.
        Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header == null ? "" : header);
        while (m.find()) oauth.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
        String body = null;
        // A request token is issued only when oauth_callback is sent; tokens count up, the first
        // being rt-1 with secret srt-1.
        if (x.getRequestURI().getPath().endsWith("/request_token") && oauth.containsKey("oauth_callback")) {
            String token = "rt-" + (requestTokens.size() + 1);
            requestTokens.add(token);
            body = "oauth_token=" + token + "&oauth_token_secret=s" + token + "&oauth_callback_confirmed=true";
        } else if (x.getRequestURI().getPath().endsWith("/access_token") && requestTokens.contains(oauth.get("oauth_token"))) {
            String[] user = ACCOUNTS.get(oauth.get("oauth_verifier"));
            if (user != null) body = "oauth_token=" + user[0] + "&oauth_token_secret=" + user[1];
        }
        byte[] out = (body == null ? "invalid request" : body).getBytes(StandardCharsets.UTF_8);
        // The request body is read fully before the response is sent; a null body means status 401
        // with "invalid request".
        x.getRequestBody().readAllBytes();
        x.sendResponseHeaders(body == null ? 401 : 200, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    @After
    public void stopSignIn() {
        // Stops at once with zero delay; the next test creates a new server.
        server.stop(0);
    }

    @Test
    public void aFailedRequestTokenIsFetchedAgain() throws Exception {
        // the sign-in stand-in cannot be reached yet: no authorization URL
        origin = "http://127.0.0.1:1";
        Twitter twitter = new Twitter(new ApiAuthInfo("key", "secret", SnsTwitterLoginActivity.CALLBACK_URL));
        assertNull(twitter.getAuthUrl());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/oauth/", this::answer);
        server.start();
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        assertEquals(origin + "/oauth/authorize?oauth_token=rt-1", twitter.getAuthUrl());
    }

    @Test
    public void twitterSignIn() throws Exception {
        // Port 0 lets the system choose a free port; origin is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/oauth/", this::answer);
        server.start();
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        // SnsIntegrateActivity's Twitter button opens the sign-in for request 38
        SnsIntegrateActivity from = start(SnsIntegrateActivity.class, sentBy(PkBaseActivity::sendLogin));
        from.findViewById(R.id.TwitterLoginBtn).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(from).getNextStartedActivityForResult();
        // The Twitter button uses the same request code 38 as the OneID sign-in.
        assertEquals(38, sent.requestCode);
        SnsTwitterLoginActivity a = start(SnsTwitterLoginActivity.class, sent.intent);
        WebView web = a.findViewById(R.id.WebView);
        // The authorize URL is loaded only after the request token comes back, so the test waits
        // for it.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // the user signs in on the authorize page, which sends the browser to the callback with the verifier
        String token = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("oauth_token");
        // The callback carries the issued token and verifier vf-mina, which answer trades for
        // tw-101 and tws-101.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                SnsTwitterLoginActivity.CALLBACK_URL + "?oauth_token=" + token + "&oauth_verifier=vf-mina");
        await(a::isFinishing);
        // Both token and secret land in preferences, while the result intent carries only the
        // access token.
        assertEquals("tw-101", SharedPreferenceManager.getInstance().getSnsTwitterAccessToken());
        assertEquals("tws-101", SharedPreferenceManager.getInstance().getSnsTwitterSecretToken());
        assertEquals("tw-101", shadowOf(a).getResultIntent().getStringExtra("EXTRA_ACCESS_TOKEN"));
    }
}
