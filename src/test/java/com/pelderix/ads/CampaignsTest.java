package com.pelderix.ads;

import static com.pelderix.example.MediationHostExample.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Campaign requests, the per-placement cache, the impression records and their trackers. */
@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final BlockingQueue<String> statuses = new LinkedBlockingQueue<>();
    private final AbstractLoader.AdLoadCallback callback = new AbstractLoader.AdLoadCallback() {
        public void bindCampaign(AdCampaign campaign) { statuses.add("campaign " + campaign); }
        public void onAdStatus(String status) { statuses.add(status); }
    };

    private String loadStatus() throws InterruptedException {
        PlacementInfo placement = new PlacementInfo();
        placement.setPlacementId("101");
        CampaignLoader.getInstance().loadCampaigns(context, placement, callback);
        return statuses.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void loadCampaignsAnswersEachExitAndStopsWhereTheRequestCannotBeEncrypted() throws Exception {
        AdConfigHelper.setShellConfig(null);
        assertEquals("empty init info", loadStatus());

        AdConfig noHost = config();
        noHost.setTextsByKey(Collections.<HostType, String>emptyMap());
        AdConfigHelper.setShellConfig(noHost);
        assertEquals("empty host", loadStatus());

        AdConfigHelper.setShellConfig(config());
        assertEquals("build req data error", loadStatus());
        PlacementInfo placement = new PlacementInfo();
        placement.setPlacementId("101");
        CampaignLoader.getInstance().reportPlacement(context, placement, "com.example.app", "3");
        for (int i = 0; i < 200 && !logged("build req data error"); i++) {
            Thread.sleep(25);
        }
        assertTrue(logged("build req data error"));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("network unavailable", loadStatus());
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(item -> message.equals(item.msg));
    }

    @Test
    public void campaignsAreKeptReadAndDeletedPerPlacement() throws Exception {
        AbstractLoader loader = CampaignLoader.getInstance();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write("{\"campaigns\":[{\"campaign_id\":\"1\"},{\"campaign_id\":\"2\"}]}".getBytes("UTF-8"));
        loader.saveCampaigns(context, "101", body);
        assertEquals("1", loader.getCachedCampaign(context, "101").getCampaignId());
        assertEquals("1", loader.getCachedCampaign(context, "101").getCampaignId());
        loader.deleteCampaigns(context, "101");
        assertNull(loader.getCachedCampaign(context, "101"));
    }

    @Test
    public void validCidsDropOtherDaysAndCapByImpressionsAndInterval() throws Exception {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        long now = System.currentTimeMillis();
        SharedPreferences records = context.getSharedPreferences("c_cache", 0);
        records.edit()
                .putString(today + "_101_7", new JSONObject().put("cid", 7).put("impr_count", 3).put("last_impr", now - 3600000).toString())
                .putString(today + "_101_8", new JSONObject().put("cid", 8).put("impr_count", 1).put("last_impr", now).toString())
                .putString(today + "_101_9", new JSONObject().put("cid", 9).put("impr_count", 1).put("last_impr", now - 3600000).toString())
                .putString(today + "_102_6", new JSONObject().put("cid", 6).put("impr_count", 9).put("last_impr", now).toString())
                .putString("20000101_101_5", new JSONObject().put("cid", 5).put("impr_count", 9).put("last_impr", now).toString())
                .commit();
        AdConfig2 entry = new AdConfig2();
        entry.setId(101);
        entry.setMaxImpr(3);
        entry.setImprInterval(60);

        JSONArray cids = CampaignLoader.getInstance().getValidCids(context, entry);

        List<Long> found = new ArrayList<>();
        for (int i = 0; i < cids.length(); i++) {
            found.add(cids.getLong(i));
        }
        Collections.sort(found);
        assertEquals(List.of(7L, 8L), found);
        assertFalse(records.contains("20000101_101_5"));
        assertTrue(records.contains(today + "_102_6"));
    }

    @Test
    public void aPostAnsweredWithAnyStatusButOkReachesOnError() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(Integer.parseInt(exchange.getRequestURI().getPath().substring(1)), -1);
            exchange.close();
        });
        server.start();
        try {
            List<String> answers = new ArrayList<>();
            HttpUtil.ResponseListener listener = new HttpUtil.ResponseListener() {
                public void onError(JSONObject report) { answers.add("error"); }
                public void onSuccess(JSONObject report) { answers.add("success"); }
            };
            for (String status : new String[] {"200", "404", "500"}) {
                HttpUtil.sendPost("http://127.0.0.1:" + server.getAddress().getPort() + "/" + status, 0, "{}", listener, null, null);
            }
            assertEquals(List.of("success", "error", "error"), answers);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void displayCountsTheImpressionOnceAndSendsEachTracker() throws Exception {
        final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            AdCampaign campaign = new AdCampaign();
            campaign.setCampaignId("7");
            campaign.setClickTrackers(List.of(base + "/t1", base + "/t2?c=7"));

            ImpressionCache.getInstance().display(context, campaign, "101");
            ImpressionCache.getInstance().display(context, campaign, "101");

            List<String> received = new ArrayList<>();
            received.add(requests.poll(10, TimeUnit.SECONDS));
            received.add(requests.poll(10, TimeUnit.SECONDS));
            Collections.sort(received);
            assertEquals(List.of("GET /t1", "GET /t2?c=7"), received);
            assertNull(requests.poll(500, TimeUnit.MILLISECONDS));
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            String record = context.getSharedPreferences("c_cache", 0).getString(today + "_101_7", null);
            assertEquals(1, new JSONObject(record).getInt("impr_count"));
        } finally {
            server.stop(0);
        }
    }
}
