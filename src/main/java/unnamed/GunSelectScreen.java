/*
 * Runs the gun select and shop screen. Pointer presses, or select keys through the HUD cursor,
 * only set pending flags, and the next update call acts on one of them with alerts, confirm
 * dialogs and ResourceStore purchases. paint draws each image centred on its position, along with
 * the coin total, the armor and freeze counts, and the chosen gun with its stats. Pressing play
 * passes the gun and armor choices to GameScreen and switches screens, and release drops the
 * loaded resources.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Utility;
import javax.microedition.lcdui.Graphics;

public final class GunSelectScreen extends GameScene {
    private Bitmap menuBackground;
    private Vector2 menuBackgroundPosition;
    private Bitmap gunInfoBackground;
    private Vector2 gunInfoBackgroundPosition;
    private Bitmap gunSelectBackground;
    private Vector2 gunSelectBackgroundPosition;
    private Bitmap shopBackground;
    private Vector2 shopBackgroundPosition;

    private Bitmap pistolImage;
    private Vector2 pistolPosition;
    private Bitmap m4a1Image;
    private Vector2 m4a1Position;
    private Vector2 selectedGunPosition;

    private Bitmap freezeImage;
    private Vector2 freezePosition;
    private Bitmap armorImage;
    private Vector2 armorPosition;

    private Bitmap ammoImage;
    private Vector2 ammoPosition;

    private Bitmap selectGunImage;
    private Vector2 selectGunPosition;
    private Bitmap productForSaleImage;
    private Vector2 productPosition;
    private Bitmap backButtonImage;
    private Vector2 backButtonPosition;

    private Bitmap playImage;
    private Vector2 playPosition;

    private Bitmap lockImage;
    private BitmapFont smallFont;
    private BitmapFont largeFont;

    /**
     * Parsed from ResourceStore's money string and reloaded after each purchase, so the next check
     * uses the new balance.
     */
    private int coins;

    /**
     * Set by onPointerPressed and cleared by update. Each update call handles at most one flag, in
     * the order freeze, armor, bullets, pistol, machine gun.
     */
    private boolean freezePurchasePending;
    private boolean armorPurchasePending;
    private boolean bulletsPurchasePending;
    private boolean pistolSelected;
    private boolean m4a1Selected;

    /**
     * 0 draws the pistol and 1 the m4a1 in the info panel. The same value indexes the
     * GameConstants stat arrays in paint.
     */
    private int selectedGun = 0;
    /**
     * Set when ResourceStore holds MACHINE_GUN or after buying it. It hides the lock and decides
     * which guns GameScreen gets on play.
     */
    private boolean machineGunUnlocked;

    /**
     * Static, and read by paint for the counts beside the icons; both are loaded from
     * ResourceStore in the constructor.
     */
    public static int freezeCount;
    public static int armorCount;

    public GunSelectScreen() {
        id = GameConstants.SCREEN_GUN_SELECT;
        menuBackground = new Bitmap("menu/menuBackGround.png");
        menuBackgroundPosition = new Vector2(Game.screenWidth / 2, Game.screenHeight / 2);

        smallFont = new BitmapFont("Font/fonts");
        largeFont = new BitmapFont("Font/fontsLarge");

        // Integer.parseInt throws NumberFormatException if the stored money string is not a
        // number.
        coins = Integer.parseInt(ResourceStore.getMoney());
        freezeCount = ResourceStore.getFreezeCount();
        armorCount = ResourceStore.getArmorCount();


        gunInfoBackground = new Bitmap("gunSelectAndShopView/gunInfoBackground.png");
        // Positions are fractions of the screen size and mark image centres. paint and
        // isPointInside subtract half the width and height from them.
        gunInfoBackgroundPosition = new Vector2(Game.screenWidth * 0.82f, Game.screenHeight * 0.48f);

        gunSelectBackground = new Bitmap("gunSelectAndShopView/gunSelectBackgroundBox.png");
        gunSelectBackgroundPosition = new Vector2(Game.screenWidth * 0.19f, Game.screenHeight * 0.6f);

        shopBackground = new Bitmap("gunSelectAndShopView/shopBackgroundBox.png");
        shopBackgroundPosition = new Vector2(Game.screenWidth * 0.82f, Game.screenHeight * 0.9f);


        pistolImage = new Bitmap("gunSelectAndShopView/pistol.png");

        // machineGunUnlocked is only set at the end of the constructor, so it is still false here
        // and the lock image is loaded in every case.
        if (!machineGunUnlocked)
            lockImage = new Bitmap("gunSelectAndShopView/lock.png");

        m4a1Image = new Bitmap("gunSelectAndShopView/m4a1.png");
        selectGunImage = new Bitmap("gunSelectAndShopView/selectGun.png");

        pistolPosition = new Vector2(Game.screenWidth * 0.19f, Game.screenHeight * 0.45f);
        m4a1Position = new Vector2(Game.screenWidth * 0.19f, Game.screenHeight * 0.76f);
        selectGunPosition = new Vector2(Game.screenWidth * 0.19f, Game.screenHeight * 0.30f);
        selectedGunPosition = new Vector2(Game.screenWidth * 0.82f, Game.screenHeight * 0.35f);

        selectedGunPosition = new Vector2(Game.screenWidth * 0.82f, Game.screenHeight * 0.35f);


        freezeImage = new Bitmap("gunSelectAndShopView/freeze.png");
        armorImage = new Bitmap("gunSelectAndShopView/armor.png");
        ammoImage = new Bitmap("gamePlayView/ammo.png");

        productForSaleImage = new Bitmap("gunSelectAndShopView/productForSale.png");
        productPosition = new Vector2(Game.screenWidth * 0.61f, Game.screenHeight * 0.815f);

        // The three shop icons share one row at 92% of the height. Their touch areas come from
        // these centres and each image's size.
        freezePosition = new Vector2(Game.screenWidth * 0.48f, Game.screenHeight * 0.92f);
        armorPosition = new Vector2(Game.screenWidth * 0.63f, Game.screenHeight * 0.92f);
        ammoPosition = new Vector2(Game.screenWidth * 0.78f, Game.screenHeight * 0.92f);

        playImage = new Bitmap("menu/play.png");
        playPosition = new Vector2(Game.screenWidth * 0.8f, Game.screenHeight * 0.1f);

        backButtonImage = new Bitmap("menu/back");
        backButtonPosition = new Vector2(Game.screenWidth * 0.2f, Game.screenHeight * 0.1f);

        // Unlock status is read last; paint and onPointerPressed rely on it.
        String key = "MACHINE_GUN";
        if (ResourceStore.hasWeapon(key))
            machineGunUnlocked = true;

    }

    public final void update() {
        // The HUD is updated every frame, before any pending request is handled.
        Hud.update();

        if (freezePurchasePending) {
            // Each flag is cleared before its dialog, so one press gives one request even if the
            // player cancels.
            freezePurchasePending = false;

            // The check uses the cached coin total. With fewer than 10 coins only an alert is
            // shown and nothing is bought.
            if (coins < 10) {
                Utility.showAlert("Oops!!!", "You dont have enough coins, You need 10 Coins to purchase it");
                return;
            }
            boolean response = Utility.showConfirm("Purchase Freeze", "Do you want to purchase Freeze power for 10 Coins?");

            if (response) {
                ResourceStore.buyFreeze();
                // The balance is reloaded from ResourceStore rather than reduced here, so the
                // shown total matches what the purchase stored.
                coins = Integer.parseInt(ResourceStore.getMoney());
            }
            return;
        } else if (armorPurchasePending) {
            armorPurchasePending = false;

            // Armor costs 15 coins: with 14 the alert is shown, and with 15 the confirm.
            if (coins < 15) {
                Utility.showAlert("Oops!!!", "You dont have enough coins, You need 15 Coins to purchage it");
                return;
            }
            boolean response = Utility.showConfirm("purchase Armor", "Do you want to purchase Armor for 15 Coins?");

            if (response) {
                ResourceStore.buyArmor();
                coins = Integer.parseInt(ResourceStore.getMoney());
            }
            return;
        } else if (bulletsPurchasePending) {
            bulletsPurchasePending = false;
            // Same 10-coin price as freeze, with the test inverted: 10 or more coins leads to the
            // confirm.
            if (coins >= 10) {
                boolean response = Utility.showConfirm("Purchase Bullets", "Do you want to purchase 60 bullets for 10 Coins?");
                if (response) {
                    ResourceStore.buyAmmo();
                    coins = Integer.parseInt(ResourceStore.getMoney());
                }
                return;
            } else {
                Utility.showAlert("Oops!!!", "You dont have enough coins, You need 10 Coins to purchase it");
                return;
            }
        } else if (pistolSelected) {
            pistolSelected = false;
            // The pistol needs no purchase, so selecting it takes effect at once.
            selectedGun = 0;
            return;
        } else if (m4a1Selected) {
            m4a1Selected = false;
            String name = "MACHINE_GUN";
                // An owned machine gun is selected straight away. Otherwise it is offered at the
                // getGunPrice value of 200 coins.
                if (ResourceStore.hasWeapon(name)) {
                    selectedGun = 1;
                    return;
                }
                if (!ResourceStore.hasWeapon(name)) {
                    // With 150 coins, 150 < 200 gives the alert. With 250 coins, a confirmed buy
                    // unlocks and selects it and reloads the balance.
                    if (coins >= getGunPrice(name)) {
                        boolean response = Utility.showConfirm("Purchase " + name, "Do you want to purchase " + name + " for " + getGunPrice(name) + " Coins?");
                        if (response) {
                            ResourceStore.purchaseWeapon(name);
                            coins = Integer.parseInt(ResourceStore.getMoney());
                            machineGunUnlocked = true;
                            selectedGun = 1;
                        }
                        return;
                    } else {
                        Utility.showAlert("Oops!!!", "You dont have enough coins, You need " + getGunPrice(name) + " Coins to purchase it");
                        return;
                    }

                }
                return;
            }
        }


    public final void paint(Graphics g) {
        Graphics backgroundGraphics = g;
        GunSelectScreen self = this;
        // Background panels are drawn first, so the buttons, guns and text drawn later sit on top.
        // Each bitmap is drawn with its centre at the stored position.
        Bitmap.drawBitmap(backgroundGraphics, self.menuBackground,
                (int) (self.menuBackgroundPosition.x - self.menuBackground.getWidth() / 2),
                (int) (self.menuBackgroundPosition.y - self.menuBackground.getHeight() / 2));
        Bitmap.drawBitmap(backgroundGraphics, self.gunInfoBackground,
                (int) (self.gunInfoBackgroundPosition.x - self.gunInfoBackground.getWidth() / 2),
                (int) (self.gunInfoBackgroundPosition.y - self.gunInfoBackground.getHeight() / 2));
        Bitmap.drawBitmap(backgroundGraphics, self.shopBackground,
                (int) (self.shopBackgroundPosition.x - self.shopBackground.getWidth() / 2),
                (int) (self.shopBackgroundPosition.y - self.shopBackground.getHeight() / 2));
        Bitmap.drawBitmap(backgroundGraphics, self.gunSelectBackground,
                (int) (self.gunSelectBackgroundPosition.x - self.gunSelectBackground.getWidth() / 2),
                (int) (self.gunSelectBackgroundPosition.y - self.gunSelectBackground.getHeight() / 2));


        Bitmap.drawBitmap(g, playImage, (int) (playPosition.x - playImage.getWidth() / 2), (int) (playPosition.y - playImage.getHeight() / 2));
        Bitmap.drawBitmap(g, backButtonImage, (int) (backButtonPosition.x - backButtonImage.getWidth() / 2), (int) (backButtonPosition.y - backButtonImage.getHeight() / 2));

        Bitmap.drawBitmap(g, selectGunImage, (int) (selectGunPosition.x - selectGunImage.getWidth() / 2), (int) (selectGunPosition.y - selectGunImage.getHeight() / 2));

        Bitmap.drawBitmap(g, pistolImage, (int) (pistolPosition.x - pistolImage.getWidth() / 2), (int) (pistolPosition.y - pistolImage.getHeight() / 2));
        Bitmap.drawBitmap(g, m4a1Image, (int) (m4a1Position.x - m4a1Image.getWidth() / 2), (int) (m4a1Position.y - m4a1Image.getHeight() / 2));

        // While the machine gun is locked, the lock is drawn centred over the m4a1 button.
        if (!machineGunUnlocked)
            Bitmap.drawBitmap(g, lockImage, (int) (m4a1Position.x - lockImage.getWidth() / 2), (int) (m4a1Position.y - lockImage.getHeight() / 2));

        Graphics hudGraphics = g;
        GunSelectScreen hudSelf = this;
        Bitmap.drawBitmap(hudGraphics, hudSelf.productForSaleImage,
                (int) (hudSelf.productPosition.x - hudSelf.productForSaleImage.getWidth() / 2),
                (int) (hudSelf.productPosition.y - hudSelf.productForSaleImage.getHeight() / 2));
        Bitmap.drawBitmap(hudGraphics, hudSelf.armorImage, (int) (hudSelf.armorPosition.x - hudSelf.armorImage.getWidth() / 2),
                (int) (hudSelf.armorPosition.y - hudSelf.armorImage.getHeight() / 2));
        Bitmap.drawBitmap(hudGraphics, hudSelf.freezeImage, (int) (hudSelf.freezePosition.x - hudSelf.freezeImage.getWidth() / 2),
                (int) (hudSelf.freezePosition.y - hudSelf.freezeImage.getHeight() / 2));
        Bitmap.drawBitmap(hudGraphics, hudSelf.ammoImage,
                (int) (hudSelf.ammoPosition.x - hudSelf.ammoImage.getWidth() / 2),
                (int) (hudSelf.ammoPosition.y - hudSelf.ammoImage.getHeight() / 2));

        // The coin label and total sit at fixed screen fractions; the total is the cached coins
        // field.
        hudSelf.smallFont.drawString(" COIN", hudGraphics, (int) (Game.screenWidth * 0.85f), (int) (Game.screenHeight * 0.87f));
        hudSelf.smallFont.drawString(" " + hudSelf.coins, hudGraphics, (int) (Game.screenWidth * 0.85f), (int) (Game.screenHeight * 0.91f));
        // The X and the count are offset from each icon's centre by fractions of its width, and
        // the count is raised by half the large font's height. For a 40 px armor icon, the X sits
        // at centre+12 and the count at centre+21.
        hudSelf.smallFont.drawString("X", hudGraphics, (int) (hudSelf.armorPosition.x + hudSelf.armorImage.getWidth() * 0.30), (int) hudSelf.armorPosition.y);
        hudSelf.largeFont.drawString("" + armorCount, hudGraphics, (int) (hudSelf.armorPosition.x + hudSelf.armorImage.getWidth() * 0.54), (int) (hudSelf.armorPosition.y - hudSelf.largeFont.getHeight() / 2));
        hudSelf.smallFont.drawString("X", hudGraphics, (int) (hudSelf.freezePosition.x + hudSelf.freezeImage.getWidth() * 0.25), (int) hudSelf.freezePosition.y);
        hudSelf.largeFont.drawString("" + freezeCount, hudGraphics, (int) (hudSelf.freezePosition.x + hudSelf.freezeImage.getWidth() * 0.45), (int) (hudSelf.freezePosition.y - hudSelf.largeFont.getHeight() / 2));

        Graphics gunGraphics = g;
        GunSelectScreen gunSelf = this;
        // A selectedGun other than 0 or 1 draws no gun image.
        switch (selectedGun) {
            case 0:
                Bitmap.drawBitmap(gunGraphics, gunSelf.pistolImage,
                        (int) (gunSelf.selectedGunPosition.x - gunSelf.pistolImage.getWidth() / 2),
                        (int) (gunSelf.selectedGunPosition.y - gunSelf.pistolImage.getHeight() / 2));
                break;
            case 1:
                Bitmap.drawBitmap(gunGraphics, gunSelf.m4a1Image,
                        (int) (gunSelf.selectedGunPosition.x - gunSelf.m4a1Image.getWidth() / 2),
                        (int) (gunSelf.selectedGunPosition.y - gunSelf.m4a1Image.getHeight() / 2));
                break;
        }
        // Stats come from GameConstants arrays indexed by selectedGun, so each array needs an
        // entry for both guns.
        gunSelf.smallFont.drawString("DAMAGE:" + GameConstants.GUN_DAMAGE[gunSelf.selectedGun],
                gunGraphics, (int) (Game.screenWidth * 0.7f), (int) (Game.screenHeight * 0.49f));
        gunSelf.smallFont.drawString("FIRE RATE:" + GameConstants.GUN_FIRE_RATE[gunSelf.selectedGun],
                gunGraphics, (int) (Game.screenWidth * 0.7f), (int) (Game.screenHeight * 0.56f));
        gunSelf.smallFont.drawString("CAPACITY:" + GameConstants.GUN_CAPACITY[gunSelf.selectedGun],
                gunGraphics, (int) (Game.screenWidth * 0.7f), (int) (Game.screenHeight * 0.63f));
        gunSelf.smallFont.drawString("CRITICAL:" + GameConstants.GUN_CRITICAL[gunSelf.selectedGun],
                gunGraphics, (int) (Game.screenWidth * 0.7f), (int) (Game.screenHeight * 0.70f));

        // The HUD is drawn last, over everything else.
        Hud.render(g);
    }


    public final void onKeyPressed(int keyCode) {
        Hud.keyPressed(keyCode);
        // Keys go to the HUD first. For key codes 108 and 103, with a HUD cursor present, the
        // press is then handled as a tap at the cursor's position, truncated to whole pixels.
        if ((keyCode == 108 || keyCode == 103) && Hud.cursor != null) {
            int x = (int) Hud.cursor.x;
            int y = (int) Hud.cursor.y;
            onPointerPressed(x, y);
        }
    }

    public final void onKeyReleased(int keyCode) {
        Hud.keyReleased(keyCode);
        // Releases are forwarded the same way, but onPointerReleased does nothing on this screen.
        if ((keyCode == 108 || keyCode == 103) && Hud.cursor != null) {
            int x = (int) Hud.cursor.x;
            int y = (int) Hud.cursor.y;
            onPointerReleased(x, y);
        }
    }

    /**
     * The first image whose area holds the point wins, in the order pistol, m4a1, freeze, armor,
     * ammo, play, back. A press outside all of them does nothing.
     */
    public final void onPointerPressed(int x, int y) {
        if (isPointInside(pistolImage, pistolPosition, x, y)) {
            pistolSelected = true;
        } else if (m4a1Image != null && isPointInside(m4a1Image, m4a1Position, x, y)) {
            m4a1Selected = true;
        } else if (isPointInside(freezeImage, freezePosition, x, y)) {
            freezePurchasePending = true;
        } else if (isPointInside(armorImage, armorPosition, x, y)) {
            armorPurchasePending = true;
        } else if (isPointInside(ammoImage, ammoPosition, x, y)) {
            bulletsPurchasePending = true;
        } else if (isPointInside(playImage, playPosition, x, y)) {

            // If the machine gun is owned, it is primary and the pistol secondary. Otherwise the
            // pistol is primary and secondary is -1.
            if (machineGunUnlocked) {
                GameScreen.primaryGun = 1;
                GameScreen.secondaryGun = 0;
            } else {
                GameScreen.primaryGun = 0;
                GameScreen.secondaryGun = -1;
            }
            // One armor is used up per play when any is held, and GameScreen is told to show it.
            if (armorCount > 0) {
                ResourceStore.useArmor();
                GameScreen.showArmor = true;
            }

            // setScreen releases this screen before building GameScreen, so the static fields set
            // above carry the choices across.
            ScreenManager.setScreen(GameConstants.SCREEN_GAME);
        } else if (isPointInside(backButtonImage, backButtonPosition, x, y)) {
            ScreenManager.setScreen(GameConstants.SCREEN_SHOP_EXIT);
        }
    }

    public final void onPointerReleased(int x, int y) {
    }

    public final void onPointerDragged(int x, int y) {
    }

    /**
     * The back key and the back button both lead to SCREEN_SHOP_EXIT.
     */
    public final void onBackKey() {
        ScreenManager.setScreen(GameConstants.SCREEN_SHOP_EXIT);
    }

    public final void onCommand(int commandId) {
    }

    /**
     * Drops references to the loaded images, fonts and positions. setScreen calls this on the
     * outgoing screen after it stops being current.
     */
    public final void release() {

        shopBackground = null;
        gunInfoBackground = null;
        gunSelectBackground = null;
        shopBackgroundPosition = null;
        gunInfoBackgroundPosition = null;
        selectGunPosition = null;

        freezeImage = null;
        armorImage = null;
        m4a1Image = null;
        pistolImage = null;
        freezePosition = null;
        armorPosition = null;
        m4a1Position = null;
        pistolPosition = null;
        backButtonImage = null;
        playImage = null;
        backButtonPosition = null;
        playPosition = null;
        productForSaleImage = null;
        selectGunImage = null;
        productPosition = null;
        selectGunPosition = null;
        selectedGunPosition = null;
        smallFont = null;
        largeFont = null;
        lockImage = null;
        ammoImage = null;
        menuBackground = null;
    }

    /**
     * Half sizes use integer division and the bounds are strict. A 41 px wide image centred at x
     * 100 spans 80 to 120, so only x from 81 to 119 counts as a hit. Each hit plays the click
     * sound.
     */
    private static boolean isPointInside(Bitmap image, Vector2 position, int x, int y) {
        int left = (int) (position.x - image.getWidth() / 2);
        int right = (int) (position.x + image.getWidth() / 2);
        int top = (int) (position.y - image.getHeight() / 2);
        int bottom = (int) (position.y + image.getHeight() / 2);

        if (x > left && x < right && y > top && y < bottom) {
            ScreenManager.playClick();
            return true;
        }
        return false;
    }

    /**
     * Prices by name: MACHINE_GUN 200, Smg 50, any other name 1.
     */
    private static int getGunPrice(String gunName) {
        if (gunName.equals("MACHINE_GUN"))
            return 200;
        if (gunName.equals("Smg"))
            return 50;

        return 1;
    }
}
