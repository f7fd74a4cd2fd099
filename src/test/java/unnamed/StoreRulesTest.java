/*
 * Calls the save and shop rules directly on a started game. It covers how stars are stored across
 * four records and unlock levels, what purchases cost and when they are refused, reading saved
 * strings through a fresh store, and when a saved purchase is restored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nokia.payment.NPayManager;
import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Storage;
import org.junit.BeforeClass;
import org.junit.Test;

public class StoreRulesTest {

    @BeforeClass
    public static void start() throws Exception {
        Player.start();
    }

    /**
     * Joins the four star records at one digit per level: s0 holds a leading blank and then levels
     * 1–9, s1 and s2 hold ten levels each, and s3 holds level 30. A 4 marks a level that is open
     * without stars.
     */
    private static String stars() {
        return Storage.getString("s0") + Storage.getString("s1") + Storage.getString("s2") + Storage.getString("s3");
    }

    @Test
    public void starsKeepTheBestAndUnlockTheNextTwoLevelsAcrossRecords() {
        LevelStore.loadSaveData();
        assertEquals(" 400000000" + "0000000000" + "0000000000" + "0", stars());
        LevelStore.currentLevel = 1;
        // Level 1 takes 2 stars and opens levels 2 and 3 as 4s; the later 1 is lower, so the 2
        // stays.
        LevelStore.saveStars(2);
        LevelStore.saveStars(1);
        assertEquals(" 244000000", Storage.getString("s0"));
        LevelStore.saveStars(3);
        assertEquals(3, LevelStore.getStarCount((byte) 1));

        // level 9 opens 10 and 11, kept in the next record
        LevelStore.currentLevel = 9;
        LevelStore.saveStars(1);
        assertEquals(" 344000001", Storage.getString("s0"));
        assertEquals("4400000000", Storage.getString("s1"));

        LevelStore.currentLevel = 30;
        LevelStore.saveStars(3);
        assertEquals("3", Storage.getString("s3"));
        LevelStore.loadSaveData();
        assertEquals(4, LevelStore.getStarCount((byte) 11));
        assertEquals(0, LevelStore.getStarCount((byte) 12));
    }

    @Test
    public void purchasesSpendCoinsAndAreRefusedWithoutThem() {
        ResourceStore.setMoney(215);
        ResourceStore.setBullets(60);
        // The machine gun takes 200 of the 215 coins, and each ammo purchase takes 10 coins for 60
        // bullets, so the second buyAmmo, with only 5 coins left, changes nothing.
        ResourceStore.purchaseWeapon("MACHINE_GUN");
        assertTrue(ResourceStore.hasWeapon("MACHINE_GUN"));
        assertEquals("15", ResourceStore.getMoney());
        ResourceStore.buyAmmo();
        assertEquals("5", ResourceStore.getMoney());
        assertEquals("120", ResourceStore.getBullets());
        ResourceStore.buyAmmo();
        assertEquals("5", ResourceStore.getMoney());
        assertEquals("120", ResourceStore.getBullets());

        assertFalse(ResourceStore.hasFreeze());
        // With no freeze, useFreeze leaves the count at 0 rather than going negative.
        ResourceStore.useFreeze();
        assertEquals(0, ResourceStore.getFreezeCount());
        ResourceStore.setMoney(20);
        // The freeze costs 10 of the 20 coins.
        ResourceStore.buyFreeze();
        assertTrue(ResourceStore.hasFreeze());
        ResourceStore.useFreeze();
        assertFalse(ResourceStore.hasFreeze());
        assertEquals("10", ResourceStore.getMoney());
        ResourceStore.addMoney(5);
        assertEquals("15", ResourceStore.getMoney());
    }

    @Test
    public void savedDataIsReadBackByANewStore() {
        Storage.setString("greeting", "hello");
        Strings store = new Strings("ZombieOutbreak3D");
        assertEquals("hello", store.get("greeting"));
        assertNull(store.get("nothing"));
    }

    @Test
    public void aSavedPurchaseIsRestoredOnlyWhenItsStatusMatches() {
        NPayManager.reportPurchase("success-1", 2);
        assertTrue(GameMIDlet.iap);
        GameMIDlet.iap = false;
        new IapManager();
        assertTrue(GameMIDlet.iap);

        // Any other saved status string leaves the flag off.
        Storage.setString("iap_status", "12345");
        GameMIDlet.iap = false;
        new IapManager();
        assertFalse(GameMIDlet.iap);
    }
}
