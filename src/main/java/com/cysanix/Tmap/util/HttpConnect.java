/*
 * Fetches XML from map service URLs over GET or POST, parses it into DOM documents and returns
 * null on any failure. The two download methods read the static mode flags and key on TMapView to
 * decide which key parameter to append. For POST, the mode also decides whether the connection is
 * opened through postHttps or postHttp. Each parser comes from newSecureFactory. getHttps and
 * postHttps call installDefaultSslSocketFactory first, which replaces the process-wide default
 * HTTPS socket factory. The last two helpers post-process text and DOM results.
 */
package com.cysanix.Tmap.util;

import com.cysanix.Tmap.MapUtils;
import com.cysanix.Tmap.TMapView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.StringTokenizer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class HttpConnect {
    private final static String TAG = "HttpConnect";

    /**
     * XML 파서 생성 - DOCTYPE 및 외부 엔티티 처리를 막는다 (지원하지 않는 파서에서는 무시)
     */
    private static DocumentBuilderFactory newSecureFactory() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Rejects any document containing a DOCTYPE declaration. A parser without this feature
            // throws here; the exception is swallowed so the factory is still returned, relying on
            // the setting below.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception e) {
            // do nothing
        }
        // Keeps entity references as nodes instead of replacing them with their text.
        factory.setExpandEntityReferences(false);
        return factory;
    }

    /**
     * GET variant: appends the key, opens the connection with 35-second timeouts and parses the
     * response body. Returns null when the URL, connection, read or parse fails.
     */
    public static Document getDownloadFromUrl(String serverUrl) {// 수신 - 스트링 파서블.
        URL url = null;
        URLConnection connection = null;
        InputStream is = null;
        DocumentBuilder dom = null;
        DocumentBuilderFactory factory = null;
        InputStreamReader ir = null;
        Document doc = null;
        try {
            String strUrl = serverUrl;
            // The Op flag is checked before Pickat, so if both are set only appKey is appended.
            // The key is joined with '&', so serverUrl should already carry a query string, e.g.
            // '...?x=1' becomes '...?x=1&appKey=K'.
            if (TMapView.mIsMapOp) {
                StringBuilder uri = new StringBuilder();
                uri.append(serverUrl);
                uri.append("&appKey=").append(TMapView.ApiKey);
                strUrl = uri.toString();
            } else if (TMapView.mIsMapPickat) {
                StringBuilder uri = new StringBuilder();
                uri.append(serverUrl);
                uri.append("&bizAppId=").append(TMapView.ApiKey);
                strUrl = uri.toString();
            }
            url = new URL(strUrl);
            connection = url.openConnection();
            // 35000 ms for both connect and read, far longer than the 5000 ms used by the
            // connection helpers below.
            connection.setConnectTimeout(35000);
            connection.setReadTimeout(35000);
            if (TMapView.mIsMapOp) {
                // Op mode sends the key twice, as a header and as the query parameter.
                connection.setRequestProperty("appKey", TMapView.ApiKey);
            }
            factory = newSecureFactory();
            dom = factory.newDocumentBuilder();
            is = connection.getInputStream();
            // An InputStreamReader without a charset decodes with the platform default, so any
            // encoding declared inside the XML is not used.
            ir = new InputStreamReader(is);
            doc = dom.parse(new InputSource(ir));
        } catch (Exception ex) {
            if (is != null) {
                MapUtils.closeStream(is);
            }
            if (ir != null) {
                MapUtils.closeStream(ir);
            }
            return null;
        }
        if (is != null) {
            MapUtils.closeStream(is);
        }
        if (ir != null) {
            MapUtils.closeStream(ir);
        }
        return doc;
    }

    /**
     * POST variant: builds the keyed URL as the GET method does, sends contents as the body and
     * parses the XML reply. Op and Pickat modes use postHttps; any other mode uses postHttp with
     * the URL unchanged. Returns null on failure, and also when the helper returned null, because
     * doc then stays unset.
     */
    public static Document getDownloadFromPostUrl(String serverUrl, String contents, boolean conTypeJson) {// 수신 - 스트링 파서블.
        HttpURLConnection connection = null;
        HttpsURLConnection connectionHttps = null;
        InputStream is = null;
        DocumentBuilder dom = null;
        DocumentBuilderFactory factory = null;
        InputStreamReader ir = null;
        Document doc = null;
        try {
            if (TMapView.mIsMapOp) {
                StringBuilder uri = new StringBuilder();
                uri.append(serverUrl);
                uri.append("&appKey=").append(TMapView.ApiKey);
                // postHttps casts the opened connection to HTTPS, so an http URL here yields null
                // and parsing is skipped.
                connectionHttps = postHttps(uri.toString(), contents, conTypeJson);

                if (connectionHttps != null) {
                    factory = newSecureFactory();
                    dom = factory.newDocumentBuilder();
                    is = connectionHttps.getInputStream();
                    ir = new InputStreamReader(is);
                    doc = dom.parse(new InputSource(ir));
                }
            } else if (TMapView.mIsMapPickat) {
                StringBuilder uri = new StringBuilder();
                uri.append(serverUrl);
                uri.append("&bizAppId=").append(TMapView.ApiKey);
                connectionHttps = postHttps(uri.toString(), contents, conTypeJson);

                if (connectionHttps != null) {
                    factory = newSecureFactory();
                    dom = factory.newDocumentBuilder();
                    is = connectionHttps.getInputStream();
                    ir = new InputStreamReader(is);
                    doc = dom.parse(new InputSource(ir));
                }
            } else {
                // Concatenating with an empty string turns a null serverUrl into the text 'null',
                // which then fails as a malformed URL and gives null.
                connection = postHttp("" + serverUrl, contents, conTypeJson);

                if (connection != null) {
                    factory = newSecureFactory();
                    dom = factory.newDocumentBuilder();
                    is = connection.getInputStream();
                    ir = new InputStreamReader(is);
                    doc = dom.parse(new InputSource(ir));
                }
            }
        } catch (Exception ex) {
            if (is != null) {
                MapUtils.closeStream(is);
            }
            if (ir != null) {
                MapUtils.closeStream(ir);
            }
            return null;
        }
        if (is != null) {
            MapUtils.closeStream(is);
        }
        if (ir != null) {
            MapUtils.closeStream(ir);
        }
        return doc;
    }

    /**
     * Opens, without connecting, an HTTP connection with 5-second timeouts; the caller sets the
     * method and reads the response. A malformed URL, or a scheme whose connection cannot be cast,
     * returns null.
     */
    public static HttpURLConnection getHttp(String url) {
        URL connectURL = null;
        HttpURLConnection http = null;
        try {
            connectURL = new URL(url);
            http = (HttpURLConnection) connectURL.openConnection();
            http.setConnectTimeout(5000);
            http.setReadTimeout(5000);
        } catch (MalformedURLException mx) {
            http = null;
        } catch (IOException ix) {
            http = null;
        } catch (Exception e) {
            http = null;
        }
        return http;
    }

    /**
     * HTTPS counterpart of getHttp. It resets the global socket factory first and sets the appKey
     * header whatever the mode. An http URL fails the cast and returns null.
     */
    public static HttpsURLConnection getHttps(String url) {
        URL connectURL = null;
        HttpsURLConnection https = null;
        installDefaultSslSocketFactory();

        try {
            connectURL = new URL(url);
            https = (HttpsURLConnection) connectURL.openConnection();
            https.setConnectTimeout(5000);
            https.setReadTimeout(5000);
            https.setRequestProperty("appKey", TMapView.ApiKey);

        } catch (MalformedURLException mx) {
            https = null;
        } catch (IOException ix) {
            https = null;
        } catch (Exception e) {
            https = null;
        }
        return https;
    }

    /**
     * Opens an HTTPS connection and writes contents into its body as UTF-8, then returns it for
     * the caller to read the response. Accept always asks for XML; Content-Type is set only when
     * conTypeJson is true.
     */
    public static HttpsURLConnection postHttps(String url, String contents, boolean conTypeJson) {// 송신
        URL connectURL = null;
        HttpsURLConnection https = null;
        installDefaultSslSocketFactory();
        try {
            connectURL = new URL(url);
            // Open a connection to that URL.
            https = (HttpsURLConnection) connectURL.openConnection();
            https.setConnectTimeout(5000);
            https.setReadTimeout(5000);
            // Indicate that we want to write to the HTTP request body

            if (conTypeJson == true) {
                https.setRequestProperty("Content-Type", "application/json");
            }

            https.setRequestProperty("appKey", TMapView.ApiKey);
            https.setRequestProperty("Accept", "application/xml");
            try {
                // A ProtocolException here is ignored, leaving the connection's existing method in
                // place.
                https.setRequestMethod("POST");
            } catch (ProtocolException ex) {
                // do nothing
            }
            https.setDoInput(true);
            https.setDoOutput(true);
            try {
                // Write the contents into the output stream for post method
                OutputStream os = https.getOutputStream();
                // A write IOException is swallowed and the connection is still returned. A null
                // contents throws NullPointerException instead, which the outer catch turns into a
                // null return.
                os.write(contents.getBytes("UTF-8"));
                os.flush();
                os.close();
            } catch (IOException ioexception) {
                // do nothing
            }
        } catch (MalformedURLException mx) {
            https = null;
        } catch (IOException ix) {
            https = null;
        } catch (Exception e) {
            https = null;
        }
        return https;
    }

    /**
     * Same as postHttps for plain HTTP, but it sends no appKey header and leaves the SSL socket
     * factory untouched.
     */
    public static HttpURLConnection postHttp(String url, String contents, boolean conTypeJson) {// 송신
        URL connectURL = null;
        HttpURLConnection http = null;
        try {
            connectURL = new URL(url);
            // Open a connection to that URL.
            http = (HttpURLConnection) connectURL.openConnection();
            http.setConnectTimeout(5000);
            http.setReadTimeout(5000);
            // Indicate that we want to write to the HTTP request body

            if (conTypeJson == true) {
                http.setRequestProperty("Content-Type", "application/json");
            }
            http.setRequestProperty("Accept", "application/xml");
            try {
                http.setRequestMethod("POST");
            } catch (ProtocolException ex) {
                // do nothing
            }
            http.setDoInput(true);
            http.setDoOutput(true);
            try {
                // Write the contents into the output stream for post method
                OutputStream os = http.getOutputStream();
                os.write(contents.getBytes("UTF-8"));
                os.flush();
                os.close();
            } catch (IOException ioexception) {
                // do nothing
            }
        } catch (MalformedURLException mx) {
            http = null;
        } catch (IOException ix) {
            http = null;
        } catch (Exception e) {
            http = null;
        }
        return http;
    }

    /**
     * 인증서 처리 부분
     *
     * Installs a TLS socket factory that validates server certificates
     * against the platform's default trust store.
     */
    public static void installDefaultSslSocketFactory() {
        try {
            // Runs on every getHttps and postHttps call and builds a new context each time. Null
            // key and trust managers make the context use the JSSE defaults. If setup throws, the
            // previous default factory stays in place.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Removes only space characters by joining the space-separated tokens; tabs and newlines
     * remain. For example, ' a b  c ' gives 'abc', and an all-space string gives an empty string.
     */
    public static String removeSpace(String str) {// 수신 - 스트링 텍스트처리용.
        StringTokenizer st = new StringTokenizer(str, " ");
        String result = "";
        while (st.hasMoreTokens()) {
            result += st.nextToken();
        }
        return result;
    }

    public static String getContentFromNode(Element item, String tagName) {
        NodeList list = item.getElementsByTagName(tagName);
        // getElementsByTagName searches all descendants in document order, so the first match at
        // any depth wins. Its first child's value is returned: 'x' for '<b>x</b>'. The result is
        // null when nothing matches, the element is empty, or its first child is an element.
        return list.getLength() > 0 && list.item(0).getFirstChild() != null ? list.item(0).getFirstChild().getNodeValue() : null;
    }
}
