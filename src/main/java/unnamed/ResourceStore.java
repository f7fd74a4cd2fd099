/*
 * Keeps the game's economy in Storage as decimal strings under fixed keys: bullets, money, freeze
 * and armor counts, and owned weapons. It parses each value on read and writes it back on every
 * change. Missing keys fall back to defaults: getBullets writes 60 and getMoney writes 50 on first
 * read, while the freeze and armor counts read as 0. Purchases read the balance, subtract a price
 * and call setMoney. The freeze and armor purchases also copy the new count into GunSelectScreen.
 * Parsing is unguarded, so a non-numeric stored value throws NumberFormatException.
 */
package unnamed;

import com.renderedideas.platform.Debug;
import com.renderedideas.platform.Storage;

public final class ResourceStore {

    /**
     * Storage key for the armor count.
     */
    private static String armorKey = "Armor";

    //ammo...................................................................................................
    public static String getBullets()
    {
        String bullets = Storage.getString("Bullets");
        // Writing the default on first read means later direct Storage reads of Bullets see 60 as
        // well.
        if (bullets == null) {
            Storage.setString("Bullets", "60");
            bullets = "60";
        }
        return bullets;
    }

    public static void setBullets(int bulletCount)
    {
        Debug.print("Bullets in = " + bulletCount);
        Storage.setString("Bullets", bulletCount + "");
    }


    /**
     * A missing Money entry counts as 0 here, unlike getMoney's default of 50. E.g. stored "50"
     * plus 25 stores "75"; a negative argument subtracts with no floor.
     */
    public static void addMoney(int money)
    {
        String str = Storage.getString("Money");
        int m = 0;
        if (str != null) {
            Debug.print("money variable():" + money);
            m = Integer.parseInt(str);
        }
        int total = m + money;
        Debug.print("Storage Money:" + total);
        Storage.setString("Money", total + "");
    }

    public static String getMoney()
    {
        String str = Storage.getString("Money");
        // The default of 50 is persisted, so the first read creates the entry.
        if (str == null) {
            Storage.setString("Money", "50");
            str = "50";
        }
        return str;
    }

    /**
     * Ten money buys 60 bullets. E.g. money 50 with bullets 60 becomes money 40 with bullets 120,
     * and with less than 10 money nothing is written.
     */
    public static void buyAmmo()
    {
        final int bulletMoneyValue = 10;
        int buls = 60;

        String moneyString = getMoney();
        String bulletString = Storage.getString("Bullets");

        Debug.print("bullets getStorage Bullets = " + bulletString);
        if (bulletString == null) {
            bulletString = "60";
        }

        Debug.print("money in store" + moneyString);
        Debug.print("Bullets in store" + bulletString);
        int m1 = Integer.parseInt(moneyString);
        int b1 = Integer.parseInt(bulletString);
        if (m1 >= bulletMoneyValue) {
            m1 -= bulletMoneyValue;
            b1 += buls;
            Debug.print(" bullets " + b1);
            ResourceStore.setBullets(b1);
            int total = m1;

            String str = Storage.getString("Money");
            if (str == null) {
                str = "1500";
            }

            int m = Integer.parseInt(str);
            // The value written is the getMoney balance minus the price, computed above.
            Storage.setString("Money", total + "");
        }
    }

    /**
     * Stores an empty string instead of removing the key, so the Shield entry still exists
     * afterwards.
     */
    public static void clearShield() {
        Storage.setString("Shield", "");
    }


    /**
     * Overwrites the balance with i. The stored value is parsed first, so a non-numeric entry
     * throws before the write.
     */
    public static void setMoney(int i)
    {
        int m = 0;
        String str = Storage.getString("Money");
        if (str != null) {
            m = Integer.parseInt(str);
        }
        Storage.setString("Money", i + "");
    }

    //freeze.........................................................................................................................
    public static void useFreeze()
    {
        // A missing count is treated as "0". Only a value not exactly "0" is decremented, e.g. "3"
        // becomes "2".
        String str = Storage.getString("Freeze");
        if (str == null) str = "0";
        if (!str.equals("0")) {
            int m = Integer.parseInt(str);
            m--;
            Storage.setString("Freeze", m + "");
        }
    }

    /**
     * Returns false only when the entry is missing or exactly "0". Any other numeric text, such as
     * "00" or "-1", returns true.
     */
    public static boolean hasFreeze()
    {
        String str = Storage.getString("Freeze");
        if (str == null) str = "0";
        int m = 0;
        if (str != null) {
            m = Integer.parseInt(str);
        }
        if (m == 0 && str.equals("0")) {
            return false;
        }
        return true;
    }

    public static int getFreezeCount()
    {
        String str = Storage.getString("Freeze");
        if (str == null) return 0;
        int i = Integer.parseInt(str);
        return i;
    }

    /**
     * Price 10. The count rises by one, a missing entry becoming "1", and
     * GunSelectScreen.freezeCount is set to the new count before setMoney writes the reduced
     * balance.
     */
    public static void buyFreeze()
    {
        String moneyStr = getMoney();
        int money = Integer.parseInt(moneyStr);
        money -= 10;
        String str = Storage.getString("Freeze");
        if (str == null) {
            Storage.setString("Freeze", "1");
            GunSelectScreen.freezeCount = 1;
        } else {
            int f = Integer.parseInt(str);
            f++;
            GunSelectScreen.freezeCount = f;
            Storage.setString("Freeze", f + "");
        }
        setMoney(money);
    }

    //armor/////////////////////////////////////
    public static void buyArmor()
    {
        // Price 15. The armor count and GunSelectScreen.armorCount are updated the same way
        // buyFreeze updates the freeze count.
        String moneyStr = getMoney();
        int money = Integer.parseInt(moneyStr);
        money -= 15;
        String str = Storage.getString(armorKey);
        if (str == null) {
            Storage.setString(armorKey, "1");
            GunSelectScreen.armorCount = 1;
        } else {
            int f = Integer.parseInt(str);
            f++;
            GunSelectScreen.armorCount = f;
            Storage.setString(armorKey, f + "");
        }
        setMoney(money);
    }

    public static int getArmorCount()
    {
        String str = Storage.getString(armorKey);

        if (str == null) return 0;

        int i = Integer.parseInt(str);

        return i;
    }

    /**
     * Decrements the stored armor count unless it is missing or exactly "0".
     */
    public static void useArmor()
    {
        String str = Storage.getString(armorKey);

        if (str == null) str = "0";

        if (!str.equals("0")) {
            int m = Integer.parseInt(str);
            m--;
            Storage.setString(armorKey, m + "");
        }
    }

    /**
     * Pistol and Smg cost ScreenManager.weaponPrice and MACHINE_GUN costs 200; any other name
     * changes nothing. Ownership is recorded by storing the weapon name under its own key. Money
     * is read directly with no default, so a missing entry reaches Integer.parseInt as null and
     * throws NumberFormatException.
     */
    public static void purchaseWeapon(String weapon)
    {
        String moneyString = Storage.getString("Money");
        Debug.print("moneyString " + moneyString);
        int moneyInt = Integer.parseInt(moneyString);
        if (weapon.equals("Pistol")) {
            moneyInt -= ScreenManager.weaponPrice;
            Storage.setString(weapon, weapon);
            ResourceStore.setMoney(moneyInt);
            Debug.print("weapon purchased:" + weapon);
        } else if (weapon.equals("Smg")) {
            moneyInt -= ScreenManager.weaponPrice;
            Storage.setString(weapon, weapon);
            ResourceStore.setMoney(moneyInt);
            Debug.print("weapon purchased:" + weapon);
        } else if (weapon.equals("MACHINE_GUN")) {
            moneyInt -= 200;
            Storage.setString(weapon, weapon);
            ResourceStore.setMoney(moneyInt);
            Debug.print("weapon purchased:" + weapon);
        }
    }

    /**
     * A weapon counts as owned when any value, even an empty string, is stored under its name.
     */
    public static boolean hasWeapon(String wepon)
    {
        String weponString = Storage.getString(wepon);
        Debug.print("weponString = " + weponString);
        Debug.print("weponname = " + wepon);
        if (weponString != null) {
            return true;
        } else {
            return false;
        }

    }
}
