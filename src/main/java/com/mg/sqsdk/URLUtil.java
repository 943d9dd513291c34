package com.mg.sqsdk;

public class URLUtil {

    /**
     * The raw (still encoded) value of the query parameter called exactly name, or "" when the
     * url has none.
     */
    public static String getValueByName(String url, String name) {
        int start = url.indexOf('?');
        if (start < 0) {
            return "";
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return "";
    }
}
