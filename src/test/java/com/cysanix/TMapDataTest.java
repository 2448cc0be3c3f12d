/*
 * Tests TMapData lookups under Robolectric against a local TmapServer whose base URL setUp
 * installs. setUp also clears the static TMapView.ApiKey, which outlives a single test, so every
 * test starts without a key. Tests that expect answers first give a new TMapView a key through
 * setSKPMapApiKey; the keyless test expects null.
 */
package com.cysanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cysanix.Tmap.TMapData;
import com.cysanix.Tmap.TMapPOIItem;
import com.cysanix.Tmap.TMapPoint;
import com.cysanix.Tmap.TMapView;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.tmapserver.TmapServer;

/** Address lookups of the map data client against the stand-in map server, keyed by the map view. */
@RunWith(RobolectricTestRunner.class)
public class TMapDataTest {
    private TmapServer server;

    @Before
    public void setUp() throws Exception {
        server = new TmapServer(TmapServer.STORE).start();
        TMapData.setBaseUrl(server.baseUrl());
        TMapView.ApiKey = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void findsAddressesOnceTheMapViewHasTheKey() throws Exception {
        new TMapView(RuntimeEnvironment.getApplication()).setSKPMapApiKey("test-key");

        assertEquals("서울특별시 중구 을지로2가 11", new TMapData().convertGpsToAddress(37.5662, 126.9912));

        ArrayList<TMapPOIItem> pois = new TMapData().findAddressPOI("명동");
        // The keyword matches a single POI, whose name and point are then compared.
        assertEquals(1, pois.size());
        assertEquals("명동 분식", pois.get(0).name);
        TMapPoint point = pois.get(0).getPOIPoint();
        // A 1e-9 delta is far below the fourth decimal place, so the coordinates must come back
        // unchanged.
        assertEquals(37.5636, point.getLatitude(), 1e-9);
        assertEquals(126.9849, point.getLongitude(), 1e-9);

        // A keyword with no match yields null, not an empty list.
        assertNull(new TMapData().findAddressPOI("부산"));
    }

    /** The keyword search around a point, run in the background, asks for the caller's count. */
    @Test
    public void aroundKeywordSearchKeepsTheCount() throws Exception {
        new TMapView(RuntimeEnvironment.getApplication()).setSKPMapApiKey("test-key");
        // The background search reports through a callback; completing this future hands its list
        // to the test thread.
        CompletableFuture<ArrayList<TMapPOIItem>> found = new CompletableFuture<>();
        new TMapData().findAroundKeywordPOI(new TMapPoint(37.5662, 126.9912), "서울특별시", 2, 1, found::complete);
        // Waits up to 10 s for the callback, then requires exactly one result.
        assertEquals(1, found.get(10, TimeUnit.SECONDS).size());
    }

    @Test
    public void requestsWithoutTheKeyGetNoAnswer() throws Exception {
        assertNull(new TMapData().convertGpsToAddress(37.5662, 126.9912));
    }
}
