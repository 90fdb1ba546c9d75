/*
 * Converts between ordered name/value pairs and form-urlencoded strings. add appends pairs, encode
 * URL-encodes each name and value in the given charset and joins them with '=' and '&', and parse
 * splits a string back into pairs decoded as UTF-8.
 */
package com.pelderix.ads;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FormData {
    // Matches a '%' that does not start a valid two-digit hex escape.
    private static final Pattern escapePattern = Pattern.compile("(?i)%(?![\\da-f]{2})");
    private List<Pair> pairs;

    public static class Pair {
        public String name;
        public String value;

        public Pair(String name, Object value) {
            this.name = name;
            // A null value is stored as "", so a parsed bare "a" re-encodes as "a=".
            this.value = value == null ? "" : value.toString();
        }
    }

    public FormData() {
        this.pairs = new ArrayList<>();
    }

    public FormData(int capacity) {
        this.pairs = new ArrayList<>(capacity);
    }

    public FormData(List<Pair> pairs) {
        // The caller's list is kept, not copied, so add also appends to that list.
        this.pairs = pairs;
    }

    public FormData add(String name, Object value) {
        this.pairs.add(new Pair(name, value));
        return this;
    }

    public String encode(String charset) {
        return encodePairs(this.pairs, charset);
    }

    /**
     * For example, pairs (a, "x y") and (b, "") in UTF-8 give "a=x+y&b="; an unknown charset name
     * is rethrown as RuntimeException.
     */
    public static String encodePairs(List<Pair> pairs2, String charset) {
        try {
            StringBuilder result = new StringBuilder();
            for (Pair pair : pairs2) {
                String name = URLEncoder.encode(pair.name, charset);
                String value = URLEncoder.encode(pair.value, charset);
                if (result.length() > 0) {
                    result.append('&');
                }
                result.append(name);
                if (value != null) {
                    result.append('=').append(value);
                }
            }
            return result.toString();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public String encodeUtf8() {
        return encode("UTF-8");
    }

    public static FormData parse(String formData) {
        return new FormData(parsePairs(formData));
    }

    public static List<Pair> parsePairs(String encoded) {
        // Escape stray '%' characters so that URLDecoder does not reject them.
        final String[] PairList = escapePattern.matcher(encoded).replaceAll("%25").split("&", -1);
        final List<Pair> ret = new ArrayList<>(PairList.length);
        final int length = PairList.length;
        for (int i = 0; i < length; i++) {
            final String pair = PairList[i];
            // An empty string or a trailing '&' holds no pair.
            if (pair.isEmpty()) {
                continue;
            }
            // 61 is '='; only the first one splits, so "a=b=c" gives name "a" and value "b=c".
            final int eq = pair.indexOf(61);
            String name;
            String value;
            if (eq == -1) {
                name = pair;
                value = null;
            } else {
                name = pair.substring(0, eq);
                value = pair.substring(eq + 1);
            }
            try {
                // Decoding always uses UTF-8 whatever charset encoded the text, and turns '+' into
                // a space.
                ret.add(new Pair(URLDecoder.decode(name, "UTF-8"), value == null ? null : URLDecoder.decode(value, "UTF-8")));
            } catch (UnsupportedEncodingException e2) {
                throw new RuntimeException(e2);
            }
        }
        return ret;
    }
}
