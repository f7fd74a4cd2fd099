/*
 * Builds a string table describing the app, the screen, this session and the phone whenever a new
 * instance is made while GameMIDlet.iap is false. It keeps that table in a static field and paints
 * nothing. The constructor fills every entry in one pass, mostly with "+ \"\"" concatenation, so
 * each value is a String. The four private helpers try a fixed chain of vendor-specific system
 * property names. The first value that is non-empty and not the literal text "null" wins, and a
 * null result becomes an empty string.
 */
package unnamed;

import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.SoundTable;
import com.renderedideas.platform.Storage;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class DeviceInfoCanvas extends Canvas {

    /**
     * Static, so all instances share one table; each construction with iap false replaces it, and
     * with iap true it keeps whatever it held before, null if none was ever built.
     */
    private static SoundTable deviceInfo;

    public DeviceInfoCanvas() {
        // Full screen mode is switched on before getWidth and getHeight are read below, so the
        // stored sizes are read after the switch.
        setFullScreenMode(true);
        if (!GameMIDlet.iap) {
            // Concatenating with "" turns a null property or stored value into the four-letter
            // text "null", so a missing MIDlet attribute or Storage key is recorded as "null", not
            // left out.
            deviceInfo = new SoundTable();
            // platform
            deviceInfo.put("platform", "J2me");
            // app name
            deviceInfo.put("appName", GameMIDlet.instance.getAppProperty("MIDlet-Name") + "");
            // app version
            deviceInfo.put("appVersion", GameMIDlet.instance.getAppProperty("MIDlet-Version") + "");
            // screen width
            deviceInfo.put("screenWidth", getWidth() + "");
            // screen height
            deviceInfo.put("screenHeight", getHeight() + "");
            // session id
            deviceInfo.put("sessionID", Math.abs(GameMIDlet.instance.random.nextInt()) + "");

            // stored score UUID
            deviceInfo.put("scoreUUID", Storage.getString("UUID") + "");
            // stored IAP user id
            deviceInfo.put("iap_uid", Storage.getString("iap_uid") + "");

            // analytics id
            deviceInfo.put("gaID", GameMIDlet.tracker.session.getId() + "");

            // A boolean concatenated with "" becomes "true" or "false"; the pimSupport, isSigned
            // and support3gp entries follow the same pattern.
            deviceInfo.put("isTouch", GameMIDlet.instance.isTouchSupported() + "");

            // uuid placeholder
            deviceInfo.put("uuid", "NULL");

            // imei number of the phone
            deviceInfo.put("imei", getImei() + "");

            // imsi number of the phone
            deviceInfo.put("imsi", getImsi() + "");

            // cell id of the phone
            deviceInfo.put("cellId", getCellId());

            // mobile country code
            deviceInfo.put("mcc", System.getProperty("com.nokia.mid.mcc") + "");

            // mobile network code
            deviceInfo.put("mnc", System.getProperty("com.nokia.mid.mnc") + "");

            // smsc
            deviceInfo.put("smsc", System.getProperty("wireless.messaging.sms.smsc") + "");

            // locale
            deviceInfo.put("locale", System.getProperty("microedition.locale") + "");

            // lac
            deviceInfo.put("lac", getLac() + "");

            // pimSupport
            deviceInfo.put("pimSupport", (System.getProperty("microedition.pim.version") != null) + "");

            // isSigned
            deviceInfo.put("isSigned", (GameMIDlet.instance.getAppProperty("MIDlet-Certificate-1-1") != null) + "");

            //support3gp
            boolean support3gp = false;
            // The null check keeps indexOf from being called on a missing property; support3gp
            // becomes true only when the encodings text contains "video/3gpp" anywhere.
            if (System.getProperty("video.encodings") != null) {
                support3gp = System.getProperty("video.encodings").indexOf("video/3gpp") != -1;
            }
            deviceInfo.put("support3gp", support3gp + "");


            // latitude, always reported as 0.0
            deviceInfo.put("lattitude", 0.0 + "");
            // longitude, always reported as 0.0
            deviceInfo.put("longitude", 0.0 + "");

            //ad locations
            deviceInfo.put("adLocation", "");

            //version
            deviceInfo.put("version", "1");


            // The value has the shape "<MIDlet-Version> (JavaME; <microedition.platform>;
            // Profile/<profile> Configuration/<configuration>)", and any missing part shows as
            // "null".
            deviceInfo.put("customUA",
                    (GameMIDlet.instance.getAppProperty("MIDlet-Version") + " (JavaME; " + System.getProperty("microedition.platform") + "; "
                            + "Profile/" + GameMIDlet.instance.getAppProperty("MicroEdition-Profile") + " "
                            + "Configuration/" + GameMIDlet.instance.getAppProperty("MicroEdition-Configuration") + ")") + "");

        }
    }

    /**
     * Paints nothing.
     */
    protected final void paint(Graphics g) {
    }

    /**
     * Returns the first property value that is non-empty and not "null", trying the names in the
     * order written. When all of them fail it ends with the result of the last lookup.
     */
    private static String getImei() {
        String imei = "";
        try {
            imei = "";
            imei = System.getProperty("com.imei");
            // The literal string "null" is treated the same as a missing property, so a device
            // that reports "null" under one name falls through to the next.
            if (imei == null || imei.equals("null") || imei.equals("")) {
                imei = System.getProperty("phone.imei");
            }
            if (imei == null || imei.equals("null") || imei.equals("")) {
                imei = System.getProperty("com.nokia.IMEI");
            }
            if (imei == null || imei.equals("null") || imei.equals("")) {
                imei = System.getProperty("com.nokia.mid.imei");
            }
            if (imei == null || imei.equals("null") || imei.equals("")) {
                imei = System.getProperty("com.sonyericsson.imei");
            }
            if (imei == null || imei.equals("null") || imei.equals("")) {
                imei = System.getProperty("IMEI");
            }
            if (imei == null || imei.equals("null") || imei.equals("")) {
                imei = System.getProperty("com.motorola.IMEI");
            }
            if (imei == null || imei.equals("null") || imei.equals("")) {
                imei = System.getProperty("com.samsung.imei");
            }
            if (imei == null || imei.equals("null") || imei.equals("")) {
                imei = System.getProperty("com.siemens.imei");
            }
            if (imei == null || imei.equals("null") || imei.equals("")) {
                imei = System.getProperty("com.lge.imei");
            }
            if (imei == null || imei.equals("null") || imei.equals("")) {
                imei = System.getProperty("imei");
            }

        } catch (Exception exception) {
        }

        // Turns null into "", so the caller records an empty string instead of "null".
        if (imei == null) {
            imei = "";
        }

        return imei;
    }


    /**
     * Same first-usable-value probe as getImei, over the IMSI property names in the order written.
     */
    private static String getImsi() {
        String imsi = "";
        try {
            imsi = "";
            imsi = System.getProperty("IMSI");
            if (imsi == null || imsi.equals("null") || imsi.equals("")) {
                imsi = System.getProperty("phone.imsi");
            }
            if (imsi == null || imsi.equals("null") || imsi.equals("")) {
                imsi = System.getProperty("com.nokia.mid.mobinfo.IMSI");
            }
            if (imsi == null || imsi.equals("null") || imsi.equals("")) {
                imsi = System.getProperty("com.nokia.mid.imsi");
            }
            if (imsi == null || imsi.equals("null") || imsi.equals("")) {
                imsi = System.getProperty("IMSI");
            }
            if (imsi == null || imsi.equals("null") || imsi.equals("")) {
                imsi = System.getProperty("imsi");
            }
        } catch (Exception exception) {
        }
        if (imsi == null) {
            imsi = "";
        }
        return imsi;
    }


    /**
     * Same probe over cell ID property names. The constructor stores this result without
     * concatenation, so the null-to-empty step below is what keeps a null out of the table.
     */
    private static String getCellId() {
        String s = "";
        try {
            s = System.getProperty("phone.cid");
            if (s == null || s.equals("null") || s.equals("")) {
                s = System.getProperty("CellID");
            }
            if (s == null || s.equals("null") || s.equals("")) {
                s = System.getProperty("Cell-ID");
            }
            if (s == null || s.equals("null") || s.equals("")) {
                s = System.getProperty("com.nokia.mid.cellid");
            }
            if (s == null || s.equals("null") || s.equals("")) {
                s = System.getProperty("com.sonyericsson.net.cellid");
            }
            if (s == null || s.equals("null") || s.equals("")) {
                s = System.getProperty("com.samsung.cellid");
            }
            if (s == null || s.equals("null") || s.equals("")) {
                s = System.getProperty("com.siemens.cellid");
            }
        } catch (Exception exception) {
        }
        if (s == null) {
            s = "";
        }
        return s;
    }

    /**
     * Same probe over the three location area code property names; returns "" when none yields a
     * usable value.
     */
    private static String getLac() {
        String s = "";
        try {
            s = System.getProperty("phone.lac");
            if (s == null || s.equals("null") || s.equals("")) {
                s = System.getProperty("com.nokia.mid.lac");
            }
            if (s == null || s.equals("null") || s.equals("")) {
                s = System.getProperty("com.sonyericsson.net.lac");
            }
        } catch (Exception exception) {
        }
        if (s == null) {
            s = "";
        }
        return s;
    }


}
