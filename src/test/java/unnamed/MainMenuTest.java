/*
 * Drives the main menu by tapping its button positions and checks what each button opens, the URLs
 * handed to the emulator, the sound flag, the feedback form and the exit question. Each test first
 * returns to the menu with Player.toMenu, so the tests do not depend on the order JUnit runs them
 * in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renderedideas.platform.GameMIDlet;
import javax.microedition.lcdui.TextBox;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {

    /**
     * One game runs for the whole class, so exitAsksFirst starts it again after quitting.
     */
    @BeforeClass
    public static void start() throws Exception {
        Player.start();
    }

    @Test
    public void playHelpAndMoreOpenTheirScreens() {
        Player.toMenu();
        Player.tap(115, 90);
        Player.assertScreen(ResultScreen.class);
        // The left soft key (-6) leads back from level select.
        Player.key(-6);
        Player.assertScreen(MainMenu.class);
        Player.tap(115, 151);
        Player.assertScreen(HelpScreen.class);
        Player.toMenu();
        Player.tap(115, 216);
        // More shows more games, credits, feedback and back where play, help, more and exit were
        Player.tap(115, 280);
        Player.tap(115, 151);
        Player.assertScreen(HelpScreen.class);
        Player.toMenu();
        Player.tap(115, 216);
        Player.tap(115, 151);
        Player.assertScreen(CreditsScreen.class);
    }

    @Test
    public void linksSoundAndFeedbackForm() throws Exception {
        Player.toMenu();
        // The three taps along the bottom and More Games at (115, 90) in the More menu should give
        // the four links awaited below.
        Player.tap(384, 345);
        Player.tap(576, 342);
        Player.tap(480, 342);
        Player.tap(115, 216);
        Player.tap(115, 90);
        Player.waitFor(() -> Player.urls.size() >= 4);
        String urls = Player.urls.toString();
        assertTrue(urls, urls.contains("facebook.com") && urls.contains("twitter.com") && urls.contains("plus.google.com") && urls.contains("moreapps"));

        boolean sound = MainMenu.soundEnabled;
        Player.tap(576, 36);
        assertEquals(!sound, MainMenu.soundEnabled);

        Player.tap(115, 216);
        TextBox form = (TextBox) Player.dialog();
        form.setString("Great game & guns");
        Player.answer("Send");
        // The body arrives percent-encoded, with spaces as %20 and the ampersand as %26.
        Player.waitFor(() -> Player.urls.toString().contains("mailto:support@studio.example?subject=Feedback&body=Great%20game%20%26%20guns"));
        Player.tap(115, 216);
        Player.answer("Back");
        assertTrue(Game.currentCanvas instanceof MainMenu);
    }

    @Test
    public void exitAsksFirst() throws Exception {
        Player.toMenu();
        Player.tap(115, 280);
        assertEquals("Exit Game?", Player.alertText());
        Player.answer("No");
        assertTrue(Game.currentCanvas instanceof MainMenu);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet);

        Player.tap(115, 280);
        Player.answer("Yes");
        Player.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet));
        Player.start();
    }
}
