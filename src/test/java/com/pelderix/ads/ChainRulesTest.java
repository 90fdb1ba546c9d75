package com.pelderix.ads;

import static com.pelderix.example.MediationHostExample.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.aiming.mdt.sdk.shell.AdConfigHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** AdChainLoader's rules, with items that load only when the test says so. */
@RunWith(RobolectricTestRunner.class)
public class ChainRulesTest {

    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private AdConfig2 config;

    static class Item extends AbstractAd {
        private final String name;

        Item(String name, int index) {
            this.name = name;
            setIndex(index);
        }

        @Override
        public String getAdType() {
            return name;
        }
    }

    class Chain extends AdChainLoader<Item> {
        private List<Item> items;

        Chain(Item... items) {
            this.items = Arrays.asList(items);
            init(RuntimeEnvironment.getApplication(), ChainRulesTest.this.config, 4);
        }

        @Override
        protected List<Item> fetchAds(Context context, AdConfig2 config) {
            return new ArrayList<>(items);
        }

        @Override
        protected void onAdStart(Item item) {
            events.add("start " + item.getAdType());
        }

        @Override
        protected void handleClick(Item item) {
            events.add("show " + item.getAdType());
        }

        @Override
        protected void onAdSuccess(Item item) {
            events.add("success " + item.getAdType());
        }

        @Override
        protected void reportError(String error) {
            events.add("error " + error);
        }
    }

    @Before
    public void setUp() {
        AdConfigHelper.setShellConfig(config("1", "unit"));
        config = PlacementSelector.getPlacementConfig(RuntimeEnvironment.getApplication(), "101");
    }

    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 400 && !events.contains(event); i++) {
            Thread.sleep(25);
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    @Test
    public void aChainWithoutTheBuiltInItemFailsWith2009() {
        new Chain(new Item("1", 0)).loadAds();
        assertEquals("error 2009", events.get(0));
    }

    @Test
    public void aLaterRoundWithoutTheBuiltInItemFailsWith2009() {
        Chain chain = new Chain(new Item("0", 0));
        chain.loadAds();
        chain.onFallbackLoaded();
        chain.items = List.of(new Item("1", 0));
        chain.loadAds();
        assertEquals(List.of("start 0", "success 0", "error 2009"), events);
    }

    @Test
    public void aSecondLoadWhileLoadingFailsWith2006() {
        Chain chain = new Chain(new Item("0", 0));
        chain.loadAds();
        chain.loadAds();
        assertEquals(List.of("start 0", "error 2006"), events);
    }

    @Test
    public void theLowerIndexWinsAndALateSuccessOnlyReports() throws Exception {
        Item builtIn = new Item("0", 0);
        Item candidate = new Item("1", 1);
        Chain chain = new Chain(builtIn, candidate);
        chain.loadAds();
        waitFor("start 1");
        chain.onAdLoaded(candidate);
        assertEquals(List.of("start 0", "start 1"), events);

        chain.onFallbackLoaded();
        chain.onAdLoaded(candidate);
        assertEquals(List.of("start 0", "start 1", "success 0"), events);
        chain.onAdClicked(builtIn);
        assertEquals("show 0", events.get(3));
    }

    @Test
    public void aCandidateBeforeTheBuiltInWinsAsSoonAsItLoads() throws Exception {
        Item candidate = new Item("1", 0);
        Chain chain = new Chain(candidate, new Item("0", 1));
        chain.loadAds();
        waitFor("start 1");
        chain.onAdLoaded(candidate);
        assertEquals("success 1", events.get(2));
    }

    @Test
    public void aFailedBuiltInWithCandidatesLeftDoesNotEndTheLoad() throws Exception {
        Item builtIn = new Item("0", 1);
        Item candidate = new Item("1", 0);
        Chain chain = new Chain(builtIn, candidate);
        chain.loadAds();
        waitFor("start 1");
        chain.onAdFailed(builtIn, "2001");
        chain.onAdLoaded(candidate);
        assertEquals(List.of("start 0", "start 1", "success 1"), events);
    }

    @Test
    public void theTimeoutMovesToTheNextCandidateAndEndsWith2001() throws Exception {
        new Chain(new Item("0", 2), new Item("1", 0), new Item("2", 1)).loadAds();
        waitFor("start 2");
        assertEquals(List.of("start 0", "start 1", "start 2"), events);
        waitFor("error 2001");
    }
}
