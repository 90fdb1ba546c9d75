package com.pelderix.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Package names of the apps that ad placements advertise, by placement id.
 */
public class PackageCaches {
    /**
     * Shared by the whole process. ConcurrentHashMap allows concurrent access and rejects null
     * keys and null values.
     */
    public static final Map<String, String> placementIds = new ConcurrentHashMap<>();
}
