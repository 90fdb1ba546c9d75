package com.pelderix.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Package names of the advertised apps, by ad id.
 */
public class PackageRegistry {
    /**
     * Shared by the whole process and thread-safe. Null ids and null package names cannot be
     * stored.
     */
    public static final Map<String, String> adIds = new ConcurrentHashMap<>();
}
