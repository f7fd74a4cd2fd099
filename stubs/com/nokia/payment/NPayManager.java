// Stand-in for Nokia In-App Payment, a billing service this host cannot reach: it answers unpaid, and reports a purchase only when a test calls reportPurchase.
package com.nokia.payment;

import javax.microedition.midlet.MIDlet;

public class NPayManager {
    private static NPayListener listener;

    public NPayManager(MIDlet midlet) {
    }

    public void setNPayListener(NPayListener npayListener) {
        listener = npayListener;
    }

    /** For tests only: reports to the registered listener that productId was bought with the given status. */
    public static void reportPurchase(String productId, int status) {
        listener.purchaseCompleted(new PurchaseData(productId, status));
    }
}
