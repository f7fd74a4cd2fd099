// Stand-in for Nokia In-App Payment, a billing service this host cannot reach: it answers unpaid, and reports a purchase only when a test calls reportPurchase.
package com.nokia.payment;

public class PurchaseData {
    private final String productId;
    private final int status;

    public PurchaseData(String productId, int status) {
        this.productId = productId;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getProductId() {
        return productId;
    }
}
