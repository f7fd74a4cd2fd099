/*
 * Tracks whether the game's unlock purchase has been made, and keeps that across runs in Storage.
 * The constructor registers this object as listener on a new payment manager. It then makes sure a
 * random numeric id exists under iap_uid, and sets GameMIDlet.iap when iap_status holds hashUid of
 * that id. purchaseCompleted writes that same hash when a purchase of defaultProductId arrives, so
 * later constructions see the flag again. Both callbacks wait until the constructor has marked the
 * payment manager ready.
 */
package unnamed;

import com.nokia.payment.NPayListener;
import com.nokia.payment.NPayManager;
import com.nokia.payment.ProductData;
import com.nokia.payment.PurchaseData;
import com.renderedideas.platform.Debug;
import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Storage;
import com.renderedideas.platform.Utility;

import java.util.Random;

public class IapManager extends IapProvider implements NPayListener {
    private String defaultProductId = "success-1";
    private String[] otherProductIds = new String[0];
    private static NPayManager payManager;
    private boolean payManagerReady = false;

    public IapManager() {
        try {
            String mnc = System.getProperty("com.nokia.mid.mnc").toLowerCase();
            if (mnc.indexOf("404") != -1 || mnc.indexOf("405") != -1) {
                defaultProductId = "success-1";
            }
        } catch (Exception e) {
        }
        try {
            payManager = new NPayManager(GameMIDlet.instance);
            payManager.setNPayListener(this);
            payManagerReady = true;
        } catch (Exception e) {
        }

        try {
            if (Storage.getString("iap_uid") == null) {
                // Runs only when no id is stored yet: it seeds a generator from the clock,
                // discards three draws and stores the absolute value of the fourth as the id.
                // iap_status starts as "0", so the check below fails until a purchase is recorded.
                Random random = new Random(System.currentTimeMillis());
                random.nextInt();
                random.nextInt();
                random.nextInt();
                Storage.setString("iap_uid", Math.abs(random.nextInt()) + "");
                Storage.setString("iap_status", "0");
            }
            // Any exception here, such as a non-numeric stored id, is caught and leaves
            // GameMIDlet.iap unchanged.
            int uid = Integer.parseInt(Storage.getString("iap_uid"));
            if (Storage.getString("iap_status").equals(hashUid(uid) + "")) {
                GameMIDlet.iap = true;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Polls every 500 ms until the constructor has set payManagerReady.
     */
    private void waitForPayManager() {
        while (!payManagerReady) {
            Utility.sleep(500);
        }
    }

    public void purchaseCompleted(PurchaseData purchaseData) {
        // Block until the constructor has set up the pay manager
        waitForPayManager();

        try {
            int status = purchaseData.getStatus();
            // The unlock is recorded only for these two status codes and a product id equal to
            // defaultProductId. The stored status is the hash of the stored id, the same value the
            // constructor compares against.
            if (status == 0 || status == 2) {
                if (purchaseData.getProductId().equals(defaultProductId)) {
                    GameMIDlet.iap = true;
                    int uid = Integer.parseInt(Storage.getString("iap_uid"));
                    Storage.setString("iap_status", hashUid(uid) + "");
                } else {
                    for (int i = 0; i < otherProductIds.length; i++) {
                        if (purchaseData.getProductId().equals(otherProductIds[i])) {
                        }
                    }
                }
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    public void productDataReceived(ProductData[] items) {
        waitForPayManager();
        if (items == null) {
            Debug.print("Product data is null");
            return;
        }
    }

    /**
     * Integer arithmetic in which each division truncates. For uid 300: 300/3=100, +500=600,
     * -445=155, *2=310, /3=103, -776=-673, so iap_status would hold "-673".
     */
    private static long hashUid(long uid) {
        long a = uid / 3L;
        a += 500;
        a -= 445L;
        a *= 2;
        a /= 3L;
        a -= 776L;
        return a;
    }
}
