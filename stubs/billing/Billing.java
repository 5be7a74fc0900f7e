// Stands in for the store's billing service (in-app subscription purchase), which cannot be had here.
// It always answers unpaid: purchase() reports "not purchased" (null). Only test code sets `paid`.
package billing;

public class Billing {
    public static Purchase paid;

    public static Purchase purchase() {
        return paid;
    }

    public static class Purchase {
        public final String subscriptionId, purchaseToken, expiryDate;

        public Purchase(String subscriptionId, String purchaseToken, String expiryDate) {
            this.subscriptionId = subscriptionId;
            this.purchaseToken = purchaseToken;
            this.expiryDate = expiryDate;
        }
    }
}
