package unnamed;

import java.util.Random;
import java.util.Vector;

/**
 * A class that packages up all the data that needs to be sent to Google
 * Analytics and generates a URL out of it. You can generate a URL at any-time
 * with all non-blank values pre-filled in the URL fragment.
 */
final class AnalyticsRequest {
    private static final Random random = new Random(System.currentTimeMillis());
    private Vector keys = new Vector();
    private Vector values = new Vector();

    public AnalyticsRequest() {
        keys = new Vector(15);
        values = new Vector(15);

        /* Setup defaults for Google Analytics */
        setParam("utmwv", "1");
        setParam("utmn", String.valueOf(Math.abs(random.nextInt())));
        // If the device lacks this property the value is null, and buildQuery leaves the parameter
        // out.
        setParam("utmcs", System.getProperty("microedition.encoding"));
        setParam("utmul", System.getProperty("microedition.locale"));
        setParam("utmje", "1");

        /* Set some parameter defaults */
        setParam("utmdt", "");
        setParam("utmhn", "localhost");
        setParam("utmr", "");
        setParam("utmt", "");
        setParam("utme", "");
        setParam("utmp", "");
    }

    /**
     * Keys and values are parallel vectors. Setting an existing key again replaces its value in
     * place, so the query keeps the order in which each key was first set.
     */
    public final void setParam(String key, String value) {
        if (keys.contains(key)) {
            values.setElementAt(value, keys.indexOf(key));
        } else {
            keys.addElement(key);
            values.addElement(value);
        }
    }

    public final String buildUrl() {
        return new StringBuffer().append("http://www.google-analytics.com/__utm.gif?").append(buildQuery()).toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || obj instanceof AnalyticsRequest == false) {
            return false;
        }

        // Equality compares the built URLs, so parameter order matters. The random utmn makes two
        // fresh requests unequal in nearly every case.
        return this.toString().equals(obj.toString());
    }

    public final int hashCode() {
        return buildUrl().hashCode();
    }

    public final String toString() {
        return buildUrl();
    }

    /**
     * Joins the non-blank pairs with "&". For example a="1", b="", c="x" gives "a=1&c=x".
     */
    private String buildQuery() {
        StringBuffer sb = new StringBuffer();
        int len = keys.size();

        String key = null;
        String val = null;

        for (int i = 0; i < len; i++) {
            key = (String) keys.elementAt(i);
            val = (String) values.elementAt(i);

            /* Don't add empty key or values */
            if (Strings.isBlank(key) == false && Strings.isBlank(val) == false) {
                sb.append(key);
                sb.append("=");
                sb.append(val);
                sb.append("&");
            }
        }

        /* Remove trailing & sign */
        String query = sb.toString();

        // If nothing was appended, the query is empty and there is nothing to trim.
        if (query.endsWith("&")) {
            query = query.substring(0, query.length() - 1);
        }

        return query;
    }

}
