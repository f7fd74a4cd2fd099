/*
 * Sends three purchase reports through the payment callback. Only the status-0 report for
 * success-1 sets GameMIDlet.iap, and the flag comes back after the game restarts.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nokia.payment.NPayManager;
import com.renderedideas.platform.GameMIDlet;
import org.junit.Test;

public class PurchaseTest {

    @Test
    public void aCompletedPurchaseIsRecordedAndRestoredAfterARestart() throws Exception {
        Player.start();
        // the billing stand-in answers unpaid
        assertFalse(GameMIDlet.iap);
        NPayManager.reportPurchase("another-product", 0);
        NPayManager.reportPurchase("success-1", 1);
        assertFalse(GameMIDlet.iap);
        NPayManager.reportPurchase("success-1", 0);
        assertTrue(GameMIDlet.iap);

        Player.restart();
        assertTrue(GameMIDlet.iap);
    }
}
