// Stand-in for Nokia In-App Payment, a billing service this host cannot reach: it answers unpaid, and reports a purchase only when a test calls reportPurchase.
package com.nokia.payment;

public class ProductData {
}
