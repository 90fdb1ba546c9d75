package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** The helpers that the host calls and that need nothing else. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void formDataEncodesAndParsesAStrayPercent() {
        assertEquals("a=1&b=x+y%26z&c=", new FormData().add("a", 1).add("b", "x y&z").add("c", null).encodeUtf8());

        List<FormData.Pair> pairs = FormData.parsePairs("q=100%&r=a%20b=c&flag");
        assertEquals("100%", pairs.get(0).value);
        assertEquals("r", pairs.get(1).name);
        assertEquals("a b=c", pairs.get(1).value);
        assertEquals("flag=", FormData.encodePairs(pairs.subList(2, 3), "UTF-8"));
    }

    @Test
    public void placeholderFormatterKeepsPlaceholdersWithoutAValue() {
        Map<String, Object> user = new HashMap<>();
        user.put("name", "Ann $1");
        Map<String, Object> source = new HashMap<>();
        source.put("user", user);
        assertEquals("Hi Ann $1, {user.age} {missing}", PlaceholderFormatter.replaceNamed(
                Pattern.compile("[{]([^{}]+)[}]"), "Hi {user.name}, {user.age} {missing}", source));
    }

    @Test
    public void drawWeightedKeysDrawsEveryKeyOnceAndEmptiesTheMap() {
        AdPlacement first = new AdPlacement();
        AdPlacement second = new AdPlacement();
        Map<AdPlacement, Integer> weights = new HashMap<>();
        weights.put(null, 1);
        weights.put(first, 5);
        weights.put(second, 2);

        List<AdPlacement> draw = DeviceInfo.drawWeightedKeys(weights);

        assertTrue(weights.isEmpty());
        assertEquals(3, draw.size());
        assertTrue(draw.contains(null) && draw.contains(first) && draw.contains(second));
    }

    @Test
    public void deviceInfoAnswersItsParamsUuidAndConnectionType() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceInfo info = DeviceInfo.getInstance(context);
        assertEquals(context.getPackageName(), info.getParam("package_name"));
        assertEquals("4.5.11", info.getParam("sdk_version"));
        assertEquals(36, info.getUuid(context).length());
        assertEquals(info.getUuid(context), info.getUuid(context));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("2", DeviceInfo.getConnectionType(context));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("0", DeviceInfo.getConnectionType(context));

        assertEquals("android", new DeviceFingerprint(context).platformName);
        assertNull(DeviceInfo.pickWeightedKey(new HashMap<String, Integer>()));
    }

    @Test
    public void codecAnswersNullWhileItsKeyIsHidden() throws Exception {
        assertNull(Codec.encrypt(new byte[] {1, 2, 3}));
        assertNull(Codec.decrypt(new byte[16]));
    }

    @Test
    public void parseCampaignsReadsEachCampaignWithItsTrackers() throws Exception {
        PlacementConfig config = new AbstractLoader().parseCampaigns("{\"placement_conf_type\":\"img\","
                + "\"campaigns\":[{\"campaign_id\":\"7\",\"title\":\"First\",\"ad_url\":\"http://127.0.0.1/a\","
                + "\"is_webview\":true,\"sc\":3,\"clktrackers\":[\"http://127.0.0.1/c1\",\"\",\"http://127.0.0.1/c2\"],"
                + "\"imptrackers\":[\"http://127.0.0.1/i1\"]},{\"campaign_id\":\"8\",\"mainimg_url\":\"http://127.0.0.1/m.png\"}]}");

        List<AdCampaign> campaigns = config.getCampaigns();
        assertEquals(2, campaigns.size());
        AdCampaign first = campaigns.get(0);
        assertEquals("7", first.getCampaignId());
        assertEquals("First", first.getTitle());
        assertTrue(first.isWebview());
        assertEquals(3, first.getShortCode());
        assertEquals(List.of("http://127.0.0.1/c1", "http://127.0.0.1/c2"), first.getClickTrackers());
        assertTrue(first.getAdvertiserName().contains("\"campaign_id\":\"7\""));
        assertEquals("http://127.0.0.1/m.png", campaigns.get(1).getMainImageUrl());
        assertEquals(List.of(), campaigns.get(1).getClickTrackers());
    }
}
