/*
 * Runs the title screen: it lays out two pages of buttons plus a shared row of social and sound
 * icons as fractions of the screen size, draws them, and turns taps into screen changes, link
 * openings, a sound toggle or an exit request. The constructor loads every bitmap and derives each
 * button's center and inclusive hit box from the image size; paint and onPointerPressed then read
 * those same fields. The showMore flag picks which page is drawn and tested, and exitPending
 * carries an exit request from a tap or the back key to update, which asks for confirmation. Key
 * presses reach the buttons only through the HUD cursor.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Debug;
import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.PlatformService;
import com.renderedideas.platform.Utility;

import javax.microedition.lcdui.Graphics;

/**
 * A GameScene whose id is set to the main-menu screen constant in the constructor; every layout
 * field below is filled once there and never recomputed, so a change of screen size needs a new
 * instance.
 */
public final class MainMenu
  extends GameScene
{
  /**
   * The background is drawn centered on the screen center held in centerX and centerY.
   */
  private Bitmap bgImage;
  private int centerX;
  private int centerY;
  /**
   * Each button has a bitmap, a center, and a hit box whose left, right, top and bottom are the
   * center plus or minus half the image size, using integer division; the box is tested
   * inclusively on all four edges.
   */
  private Bitmap playImage;
  private int playCenterX;
  private int playCenterY;
  private int playLeft;
  private int playRight;
  private int playTop;
  private int playBottom;
  private Bitmap moreImage;
  private int moreCenterX;
  private int moreCenterY;
  private int moreLeft;
  private int moreRight;
  private int moreTop;
  private int moreBottom;
  /**
   * The media bar keeps only a center: it is drawn but has no hit box, so taps on it do nothing.
   */
  private Bitmap mediaBarImage;
  private int mediaBarCenterX;
  private int mediaBarCenterY;
  private Bitmap helpImage;
  private int helpCenterX;
  private int helpCenterY;
  private int helpLeft;
  private int helpRight;
  private int helpTop;
  private int helpBottom;
  private Bitmap facebookImage;
  private int facebookCenterX;
  private int facebookCenterY;
  private int facebookLeft;
  private int facebookRight;
  private int facebookTop;
  private int facebookBottom;
  private Bitmap gplusImage;
  private int gplusCenterX;
  private int gplusCenterY;
  private int gplusLeft;
  private int gplusRight;
  private int gplusTop;
  private int gplusBottom;
  private Bitmap tweetImage;
  private int tweetCenterX;
  private int tweetCenterY;
  private int tweetLeft;
  private int tweetRight;
  private int tweetTop;
  private int tweetBottom;
  private Bitmap soundImage;
  private int soundCenterX;
  private int soundCenterY;
  private int soundLeft;
  private int soundRight;
  private int soundTop;
  private int soundBottom;
  private Bitmap soundOffImage;
  private int soundOffCenterX;
  private int soundOffCenterY;
  /**
   * Back, more games, credits and feedback make up the second page shown while showMore is true.
   */
  private Bitmap backImage;
  private int backCenterX;
  private int backCenterY;
  private int backLeft;
  private int backRight;
  private int backTop;
  private int backBottom;
  private Bitmap moreGamesImage;
  private int moreGamesCenterX;
  private int moreGamesCenterY;
  private int moreGamesLeft;
  private int moreGamesRight;
  private int moreGamesTop;
  private int moreGamesBottom;
  private Bitmap creditsImage;
  private int creditsCenterX;
  private int creditsCenterY;
  private int creditsLeft;
  private int creditsRight;
  private int creditsTop;
  private int creditsBottom;
  private Bitmap feedbackImage;
  private int feedbackCenterX;
  private int feedbackCenterY;
  private int feedbackLeft;
  private int feedbackRight;
  private int feedbackTop;
  private int feedbackBottom;
  private Bitmap exitImage;
  private int exitCenterX;
  private int exitCenterY;
  private int exitLeft;
  private int exitRight;
  private int exitTop;
  private int exitBottom;
  /**
   * Decorative image drawn centered on a float position; it has no hit box.
   */
  private Bitmap zombieImage;
  private Vector2 zombiePosition;
  /**
   * False shows the main page (play, help, more, exit); true shows the second page. The two pages
   * share screen slots, so only the current page is drawn and hit-tested.
   */
  private boolean showMore = false;
  /**
   * Static, so its value outlives any one MainMenu instance; paint reads it to choose the sound
   * icon and a tap on the sound button flips it.
   */
  public static boolean soundEnabled = true;
  /**
   * Set by the exit button or the back key and consumed by update.
   */
  private boolean exitPending;
  
  /**
   * Advances the HUD, then handles a pending exit request: a confirmed dialog exits the MIDlet, a
   * declined one clears the flag so the question is not asked again on the next update.
   */
  public final void update()
  {
    Hud.update();
    if (this.exitPending)
    {
      boolean confirmed = Utility.showConfirm(
        "Exit", "Exit Game?");
      if (confirmed)
      {
        GameMIDlet.instance.exit();
      }
      else
      {
        this.exitPending = false;
      }
    }
  }
  
  /**
   * Draws back to front: background, media bar, the current page's four buttons, the shared social
   * icons, one sound icon, hit-box markers, the zombie, and the HUD last so it sits on top. Each
   * bitmap is placed at its center minus half its size, matching the hit boxes built in the
   * constructor.
   */
  public final void paint(Graphics graphics)
  {
    Bitmap.drawBitmap(graphics, this.bgImage, this.centerX - this.bgImage.getWidth() / 2, this.centerY - this.bgImage.getHeight() / 2);
    
    Bitmap.drawBitmap(graphics, this.mediaBarImage, this.mediaBarCenterX - this.mediaBarImage.getWidth() / 2, this.mediaBarCenterY - this.mediaBarImage.getHeight() / 2);
    
    if (!this.showMore)
    {
      Bitmap.drawBitmap(graphics, this.playImage, this.playCenterX - this.playImage.getWidth() / 2, this.playCenterY - this.playImage.getHeight() / 2);
      
      Bitmap.drawBitmap(graphics, this.moreImage, this.moreCenterX - this.moreImage.getWidth() / 2, this.moreCenterY - this.moreImage.getHeight() / 2);
      
      Bitmap.drawBitmap(graphics, this.helpImage, this.helpCenterX - this.helpImage.getWidth() / 2, this.helpCenterY - this.helpImage.getHeight() / 2);
      
      Bitmap.drawBitmap(graphics, this.exitImage, this.exitCenterX - this.exitImage.getWidth() / 2, this.exitCenterY - this.exitImage.getHeight() / 2);
    }
    else if (this.showMore)
    {
      Bitmap.drawBitmap(graphics, this.moreGamesImage, this.moreGamesCenterX - this.moreGamesImage.getWidth() / 2, this.moreGamesCenterY - this.moreGamesImage.getHeight() / 2);
      
      Bitmap.drawBitmap(graphics, this.creditsImage, this.creditsCenterX - this.creditsImage.getWidth() / 2, this.creditsCenterY - this.creditsImage.getHeight() / 2);
      
      Bitmap.drawBitmap(graphics, this.feedbackImage, this.feedbackCenterX - this.feedbackImage.getWidth() / 2, this.feedbackCenterY - this.feedbackImage.getHeight() / 2);
      
      Bitmap.drawBitmap(graphics, this.backImage, this.backCenterX - this.backImage.getWidth() / 2, this.backCenterY - this.backImage.getHeight() / 2);
    }
    Bitmap.drawBitmap(graphics, this.facebookImage, this.facebookCenterX - this.facebookImage.getWidth() / 2, this.facebookCenterY - this.facebookImage.getHeight() / 2);
    

    Bitmap.drawBitmap(graphics, this.tweetImage, this.tweetCenterX - this.tweetImage.getWidth() / 2, this.tweetCenterY - this.tweetImage.getHeight() / 2);
    

    Bitmap.drawBitmap(graphics, this.gplusImage, this.gplusCenterX - this.gplusImage.getWidth() / 2, this.gplusCenterY - this.gplusImage.getHeight() / 2);
    // Exactly one of the two sound icons is drawn, and both use the sound button's center.
    if (!soundEnabled) {
      Bitmap.drawBitmap(graphics, this.soundOffImage, this.soundCenterX - this.soundOffImage.getWidth() / 2, this.soundCenterY - this.soundOffImage.getHeight() / 2);
    }
    if (soundEnabled) {
      Bitmap.drawBitmap(graphics, this.soundImage, this.soundCenterX - this.soundImage.getWidth() / 2, this.soundCenterY - this.soundImage.getHeight() / 2);
    }
    // small markers at the corners of the sound button's hit box
    Bitmap.fillRect(graphics, this.soundLeft, this.soundTop, 3, 3, 0, 0, 0);
    Bitmap.fillRect(graphics, this.soundRight, this.soundBottom, 3, 3, 255, 0, 0);
    // The float position is offset by half the image size and then truncated; e.g. x 224.0 with a
    // 50-pixel-wide image gives 224.0 - 25 = 199.
    Bitmap.drawBitmap(graphics, this.zombieImage, (int)(this.zombiePosition.x - this.zombieImage.getWidth() / 2), (int)(this.zombiePosition.y - this.zombieImage.getHeight() / 2));
    
    Hud.render(graphics);
  }
  
  /**
   * Every key goes to the HUD first; key codes 108 and 103 also act as a tap at the HUD cursor,
   * truncated to int, but only while the HUD has a cursor.
   */
  public final void onKeyPressed(int keyCode)
  {
    Hud.keyPressed(keyCode);
    if (((keyCode == 108) || (keyCode == 103)) && Hud.cursor != null) {
      onPointerPressed((int)Hud.cursor.x, (int)Hud.cursor.y);
    }
  }
  
  /**
   * Mirrors onKeyPressed, but onPointerReleased does nothing, so a release only reaches the HUD.
   */
  public final void onKeyReleased(int keyCode)
  {
    Hud.keyReleased(keyCode);
    if (((keyCode == 108) || (keyCode == 103)) && Hud.cursor != null) {
      onPointerReleased((int)Hud.cursor.x, (int)Hud.cursor.y);
    }
  }
  
  /**
   * Hit-tests a tap in two stages: first the current page's buttons, where the first matching box
   * in the order written wins, then, independently, the shared social and sound row, where again
   * only the first match acts.
   */
  public final void onPointerPressed(int x, int y)
  {
    if (!this.showMore)
    {
      // Example: screen 320 by 240 and an 80 by 40 play image give center (57, 60) and a box of x
      // 17..97, y 40..80; a tap at (97, 80) hits, one at (98, 80) misses.
      if ((x >= this.playLeft) && (x <= this.playRight) && (y >= this.playTop) && (y <= this.playBottom))
      {
        ScreenManager.playClick();
        ScreenManager.setScreen(GameConstants.SCREEN_RESULT);
      }
      else if ((x >= this.moreLeft) && (x <= this.moreRight) && (y >= this.moreTop) && (y <= this.moreBottom))
      {
        ScreenManager.playClick();
        // This flips to the second page; the rest of this call still tests the shared row, but no
        // second-page box is tested until the next tap.
        this.showMore = (!this.showMore);
      }
      else if ((x >= this.exitLeft) && (x <= this.exitRight) && (y >= this.exitTop) && (y <= this.exitBottom))
      {
        Debug.print("Exit button pressed");
        ScreenManager.playClick();
        // Only the flag is set here; the confirm dialog comes from the next update.
        this.exitPending = true;
      }
      else if ((x >= this.helpLeft) && (x <= this.helpRight) && (y >= this.helpTop) && (y <= this.helpBottom))
      {
        ScreenManager.playClick();
        ScreenManager.setScreen(GameConstants.SCREEN_HELP);
      }
    }
    else
    {
      String url;
      if ((x >= this.backLeft) && (x <= this.backRight) && (y >= this.backTop) && (y <= this.backBottom))
      {
        // Back returns to the main page and plays the click.
        this.showMore = (!this.showMore);
        ScreenManager.playClick();
      }
      else if ((x >= this.moreGamesLeft) && (x <= this.moreGamesRight) && (y >= this.moreGamesTop) && (y <= this.moreGamesBottom))
      {
        url = "http://www.examplestudio.example/moreapps.php";
        // Opening the link is left to PlatformService; the click plays after that call returns.
        PlatformService.openUrl(url);
        ScreenManager.playClick();
      }
      else if ((x >= this.creditsLeft) && (x <= this.creditsRight) && (y >= this.creditsTop) && (y <= this.creditsBottom))
      {
        ScreenManager.setScreen(GameConstants.SCREEN_CREDITS);
        ScreenManager.playClick();
      }
      else if ((x >= this.feedbackLeft) && (x <= this.feedbackRight) && (y >= this.feedbackTop) && (y <= this.feedbackBottom))
      {
        // The feedback form is shown through the MIDlet singleton, and the menu stays on its
        // second page.
        GameMIDlet.instance.showFeedbackForm();
        ScreenManager.playClick();
      }
    }
    // The shared row is tested after either page, so a tap inside both a page button and a shared
    // icon triggers both.
    String url;
    // Checked in the order Facebook, sound, tweet, plus. Facebook uses its exact box; the three
    // after it accept taps up to 15 pixels above their top edge, e.g. sound top 4 on a 240-high
    // screen with a 40-high icon accepts y from -11.
    if ((x >= this.facebookLeft) && (x <= this.facebookRight) && (y >= this.facebookTop) && (y <= this.facebookBottom))
    {
      url = "http://www.facebook.com/ExampleStudio";
      PlatformService.openUrl(url);
      ScreenManager.playClick();
    }
    else if ((x >= this.soundLeft) && (x <= this.soundRight) && (y >= this.soundTop - 15) && (y <= this.soundBottom))
    {
      // Both sound flags are flipped together; soundEnabled then picks the icon that paint draws.
      GameConstants.enabled = (!GameConstants.enabled);
      soundEnabled = (!soundEnabled);
    }
    else if ((x >= this.tweetLeft) && (x <= this.tweetRight) && (y >= this.tweetTop - 15) && (y <= this.tweetBottom))
    {
      url = "https://twitter.com/ExampleStudio";
      PlatformService.openUrl(url);
      Debug.print("tweeter");
    }
    else if ((x >= this.gplusLeft) && (x <= this.gplusRight) && (y >= this.gplusTop - 15) && (y <= this.gplusBottom))
    {
      url = "https://plus.google.com/100000000000000000000/about";
      PlatformService.openUrl(url);
      Debug.print("google plus");
    }
  }
  
  /**
   * Releases, drags and commands are ignored; every menu action fires on press.
   */
  public final void onPointerReleased(int x, int y) {}
  
  public final void onPointerDragged(int x, int y) {}
  
  public final void onCommand(int command) {}
  
  /**
   * Drops every bitmap reference so the images can be collected; paint dereferences these fields,
   * so it must not run after release.
   */
  public final void release()
  {
    this.bgImage = null;
    this.playImage = null;
    this.moreImage = null;
    this.mediaBarImage = null;
    this.helpImage = null;
    this.facebookImage = null;
    this.soundImage = null;
    this.soundOffImage = null;
    this.backImage = null;
    this.moreGamesImage = null;
    this.creditsImage = null;
    this.feedbackImage = null;
    this.exitImage = null;
    this.gplusImage = null;
    this.tweetImage = null;
    this.soundImage = null;
    this.zombieImage = null;
  }
  

  /**
   * Needs Game.screenWidth and Game.screenHeight set beforehand, since every position is a
   * fraction of them. All bitmaps are loaded before any bounds are computed because each box is
   * derived from its image size.
   */
  public MainMenu()
  {
    super();
    this.id = GameConstants.SCREEN_MAIN_MENU;
    // Debug output of stored money, screen size and image sizes; it has no effect on layout.
    Debug.print(
      new StringBuffer().append("Storage Money").append(ResourceStore.getMoney()).toString());
    Debug.print(
      new StringBuffer().append("screenHeight = ").append(Game.screenHeight).toString());
    Debug.print(
      new StringBuffer().append("screenWidth = ").append(Game.screenWidth).toString());
    this.bgImage = new Bitmap("menu/menuBackGround.png");
    Debug.print(
      new StringBuffer().append("bg Image width = ").append(this.bgImage.getWidth()).toString());
    Debug.print(
      new StringBuffer().append("bg Image height = ").append(this.bgImage.getHeight()).toString());
    this.playImage = new Bitmap("menu/play.png");
    Debug.print(
      new StringBuffer().append("play button size = ").append(this.playImage.getHeight()).append(" * ").append(this.playImage.getWidth()).toString());
    
    this.moreImage = new Bitmap("menu/more.png");
    this.mediaBarImage = new Bitmap("menu/media_bar.png");
    
    this.helpImage = new Bitmap("menu/help.png");
    this.facebookImage = new Bitmap("menu/facebook.png");
    this.gplusImage = new Bitmap("menu/gplus.png");
    this.tweetImage = new Bitmap("menu/tweet.png");
    
    this.soundImage = new Bitmap("menu/sound.png");
    this.soundOffImage = new Bitmap("menu/sound-off.png");
    
    this.backImage = new Bitmap("menu/back");
    this.moreGamesImage = new Bitmap("menu/more-game.png");
    this.creditsImage = new Bitmap("menu/credits.png");
    this.feedbackImage = new Bitmap("menu/feedback.png");
    this.exitImage = new Bitmap("menu/exit.png");
    
    // Integer halving: a 321-pixel width gives centerX 160.
    this.centerX = (Game.screenWidth / 2);
    this.centerY = (Game.screenHeight / 2);
    
    // The main-page column sits at 18% of the width, with rows at 25%, 42%, 60% and 78% of the
    // height; e.g. width 320 gives (int) 57.6 = 57.
    this.playCenterX = ((int)(Game.screenWidth * 0.18D));
    this.playCenterY = ((int)(Game.screenHeight * 0.25D));
    // An odd width loses a pixel to integer division on each side, yet the inclusive box still
    // covers it: an 81-pixel image at center 57 gives 17..97, which is 81 columns.
    this.playLeft = (this.playCenterX - this.playImage.getWidth() / 2);
    this.playRight = (this.playCenterX + this.playImage.getWidth() / 2);
    this.playTop = (this.playCenterY - this.playImage.getHeight() / 2);
    this.playBottom = (this.playCenterY + this.playImage.getHeight() / 2);
    
    this.helpCenterX = ((int)(Game.screenWidth * 0.18D));
    this.helpCenterY = ((int)(Game.screenHeight * 0.42D));
    this.helpLeft = (this.helpCenterX - this.helpImage.getWidth() / 2);
    this.helpRight = (this.helpCenterX + this.helpImage.getWidth() / 2);
    this.helpTop = (this.helpCenterY - this.helpImage.getHeight() / 2);
    this.helpBottom = (this.helpCenterY + this.helpImage.getHeight() / 2);
    
    this.moreCenterX = ((int)(Game.screenWidth * 0.18D));
    this.moreCenterY = ((int)(Game.screenHeight * 0.6D));
    this.moreLeft = (this.moreCenterX - this.moreImage.getWidth() / 2);
    this.moreRight = (this.moreCenterX + this.moreImage.getWidth() / 2);
    this.moreTop = (this.moreCenterY - this.moreImage.getHeight() / 2);
    this.moreBottom = (this.moreCenterY + this.moreImage.getHeight() / 2);
    
    this.exitCenterX = ((int)(Game.screenWidth * 0.18D));
    this.exitCenterY = ((int)(Game.screenHeight * 0.78D));
    this.exitLeft = (this.exitCenterX - this.exitImage.getWidth() / 2);
    this.exitRight = (this.exitCenterX + this.exitImage.getWidth() / 2);
    this.exitTop = (this.exitCenterY - this.exitImage.getHeight() / 2);
    this.exitBottom = (this.exitCenterY + this.exitImage.getHeight() / 2);
    
    // The media bar sits near the bottom-right, at 80% of the width and 95% of the height.
    this.mediaBarCenterX = ((int)(Game.screenWidth * 0.8D));
    this.mediaBarCenterY = ((int)(Game.screenHeight * 0.95D));
    // the media bar's bounds are read but not kept
    this.mediaBarImage.getWidth();
    this.mediaBarImage.getWidth();
    this.mediaBarImage.getHeight();
    this.mediaBarImage.getHeight();
    
    // Social row: Facebook at 60% of the width and 98% of the height; plus and tweet at 75% and
    // 90% of the width, both at 95% of the height.
    this.facebookCenterX = ((int)(Game.screenWidth * 0.6D));
    this.facebookCenterY = ((int)(Game.screenHeight * 0.98D));
    this.facebookLeft = (this.facebookCenterX - this.facebookImage.getWidth() / 2);
    this.facebookRight = (this.facebookCenterX + this.facebookImage.getWidth() / 2);
    this.facebookTop = (this.facebookCenterY - this.facebookImage.getHeight() / 2);
    this.facebookBottom = (this.facebookCenterY + this.facebookImage.getHeight() / 2);
    
    this.gplusCenterX = ((int)(Game.screenWidth * 0.75D));
    this.gplusCenterY = ((int)(Game.screenHeight * 0.95D));
    this.gplusLeft = (this.gplusCenterX - this.gplusImage.getWidth() / 2);
    this.gplusRight = (this.gplusCenterX + this.gplusImage.getWidth() / 2);
    this.gplusTop = (this.gplusCenterY - this.gplusImage.getHeight() / 2);
    this.gplusBottom = (this.gplusCenterY + this.gplusImage.getHeight() / 2);
    
    this.tweetCenterX = ((int)(Game.screenWidth * 0.9D));
    this.tweetCenterY = ((int)(Game.screenHeight * 0.95D));
    this.tweetLeft = (this.tweetCenterX - this.tweetImage.getWidth() / 2);
    this.tweetRight = (this.tweetCenterX + this.tweetImage.getWidth() / 2);
    this.tweetTop = (this.tweetCenterY - this.tweetImage.getHeight() / 2);
    this.tweetBottom = (this.tweetCenterY + this.tweetImage.getHeight() / 2);
    
    // The sound button sits at the top-right, at 90% of the width and 10% of the height, the same
    // x as tweet but far above it.
    this.soundCenterX = ((int)(Game.screenWidth * 0.9D));
    this.soundCenterY = ((int)(Game.screenHeight * 0.1D));
    this.soundLeft = (this.soundCenterX - this.soundImage.getWidth() / 2);
    this.soundRight = (this.soundCenterX + this.soundImage.getWidth() / 2);
    this.soundTop = (this.soundCenterY - this.soundImage.getHeight() / 2);
    this.soundBottom = (this.soundCenterY + this.soundImage.getHeight() / 2);
    
    this.soundOffCenterX = ((int)(Game.screenWidth * 0.9D));
    this.soundOffCenterY = ((int)(Game.screenHeight * 0.08D));
    // the sound-off icon's bounds are read but not kept
    this.soundOffImage.getWidth();
    this.soundOffImage.getWidth();
    this.soundOffImage.getHeight();
    this.soundOffImage.getHeight();
    
    // Second-page buttons take the main-page slots: back takes exit's, more games takes play's,
    // credits takes help's, and feedback takes more's. Because of this overlap, onPointerPressed
    // tests only one page per tap.
    this.backCenterX = ((int)(Game.screenWidth * 0.18D));
    this.backCenterY = ((int)(Game.screenHeight * 0.78D));
    this.backLeft = (this.backCenterX - this.backImage.getWidth() / 2);
    this.backRight = (this.backCenterX + this.backImage.getWidth() / 2);
    this.backTop = (this.backCenterY - this.backImage.getHeight() / 2);
    this.backBottom = (this.backCenterY + this.backImage.getHeight() / 2);
    
    this.moreGamesCenterX = ((int)(Game.screenWidth * 0.18D));
    this.moreGamesCenterY = ((int)(Game.screenHeight * 0.25D));
    this.moreGamesLeft = (this.moreGamesCenterX - this.moreGamesImage.getWidth() / 2);
    this.moreGamesRight = (this.moreGamesCenterX + this.moreGamesImage.getWidth() / 2);
    this.moreGamesTop = (this.moreGamesCenterY - this.moreGamesImage.getHeight() / 2);
    this.moreGamesBottom = (this.moreGamesCenterY + this.moreGamesImage.getHeight() / 2);
    
    this.creditsCenterX = ((int)(Game.screenWidth * 0.18D));
    this.creditsCenterY = ((int)(Game.screenHeight * 0.42D));
    this.creditsLeft = (this.creditsCenterX - this.creditsImage.getWidth() / 2);
    this.creditsRight = (this.creditsCenterX + this.creditsImage.getWidth() / 2);
    this.creditsTop = (this.creditsCenterY - this.creditsImage.getHeight() / 2);
    this.creditsBottom = (this.creditsCenterY + this.creditsImage.getHeight() / 2);
    
    this.feedbackCenterX = ((int)(Game.screenWidth * 0.18D));
    this.feedbackCenterY = ((int)(Game.screenHeight * 0.6D));
    this.feedbackLeft = (this.feedbackCenterX - this.feedbackImage.getWidth() / 2);
    this.feedbackRight = (this.feedbackCenterX + this.feedbackImage.getWidth() / 2);
    this.feedbackTop = (this.feedbackCenterY - this.feedbackImage.getHeight() / 2);
    this.feedbackBottom = (this.feedbackCenterY + this.feedbackImage.getHeight() / 2);
    
    // The zombie is centered at 70% of the width and half the height.
    this.zombieImage = new Bitmap("menu/zombieOutBreak.png");
    this.zombiePosition = new Vector2(Game.screenWidth * 0.7F, Game.screenHeight * 0.5F);
  }
  
  /**
   * The back key takes the same path as the exit button, a flag that update turns into a confirm
   * dialog, but plays no click.
   */
  public final void onBackKey()
  {
    this.exitPending = true;
  }
}
