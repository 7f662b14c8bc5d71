/*
 * Drives the settings dialog the way a user does, by sending Back to a launched MyKernel. It
 * checks what the dialog shows and what each control changes in GameSettings, the saved
 * preferences and ShadowEngine. The dialog is read back through ShadowDialog and its buttons are
 * clicked through press(). idle() is called between steps so that work queued by the handlers has
 * run before the asserts. Static values such as the difficulty and the best scores are set before
 * launch() so that the kernel reads them when it starts.
 */
package brabelio.powermanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ads.GameSettings;

import host.ShadowEngine;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsDialogTest extends KernelTestBase {

    /** Opens the settings with the Back key, as a user does. */
    private AlertDialog openSettings() {
        kernel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        kernel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The full down-up pair is sent before idling, and the newest dialog is taken as the
        // settings, so any other dialog shown in between would be returned instead.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * which is one of DialogInterface's button constants; the click's handler runs, then idle()
     * lets any work it queued finish before the caller asserts.
     */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void settingsShowTheStoredValuesOverAPausedGame() throws InterruptedException {
        // openedBefore() makes this a later launch, so the banner exists and its hiding can be
        // checked; the stored scores are set before launch so that the dialog reads them.
        openedBefore();
        GameSettings.difficulty = 2;
        GameSettings.bestScores[2] = 12345;
        GameSettings.bestLevels[2] = 9;
        launch();
        AlertDialog dialog = openSettings();
        assertTrue(dialog.isShowing());
        assertTrue(ShadowEngine.paused);
        // The banner is hidden while the dialog is up and must be visible again after dismiss.
        assertEquals(View.INVISIBLE, kernel.adManager.bannerView.getVisibility());
        assertEquals("Arcade Game 1.0", ((TextView) dialog.findViewById(R.id.game_settings)).getText().toString());
        String record = ((TextView) dialog.findViewById(R.id.value_record)).getText().toString();
        // The record must show the score with digit grouping, the level and the date for the
        // chosen difficulty; the date is formatted by MyKernel.dateFormat and trimmed so that
        // padding does not break contains().
        assertTrue(record, record.contains("12,345") && record.contains("9")
                && record.contains(MyKernel.dateFormat.format(GameSettings.bestDates[2]).trim()));
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_hard)).isChecked());
        // No speed is set in this test, so both the label and the bar show the value the kernel
        // starts with, 5.
        assertEquals("5", ((TextView) dialog.findViewById(R.id.speed_value)).getText().toString());
        assertEquals(5, ((SeekBar) dialog.findViewById(R.id.seek_speed)).getProgress());
        dialog.dismiss();
        idle();
        assertEquals(View.VISIBLE, kernel.adManager.bannerView.getVisibility());
    }

    @Test
    public void difficultyCannotChangeDuringAGame() throws InterruptedException {
        launch();
        AlertDialog dialog = openSettings();
        RadioButton easy = dialog.findViewById(R.id.radio_easy);
        assertFalse(easy.isClickable());
        // Locked radios are not clickable and are drawn in a fixed colour, which the test compares
        // as a raw int.
        assertEquals(-5592406, easy.getCurrentTextColor());
        // A click on the group while a game runs only shows the cannot_change toast, and the
        // difficulty stays at 1.
        dialog.findViewById(R.id.radio_group).performClick();
        assertEquals(kernel.getString(R.string.cannot_change), ShadowToast.getTextOfLatestToast());
        assertEquals(1, GameSettings.difficulty);
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // A first launch has no banner to hide or show again.
        assertNull(kernel.adManager.bannerView);
        dialog.dismiss();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void afterGameOverARadioChangesDifficultyAndRecord() throws InterruptedException {
        GameSettings.bestScores[0] = 777;
        launch();
        // Set after launch, because starting the game calls setGameRunning(true), which clears the
        // shadow's gameOver flag.
        ShadowEngine.gameOver = true;
        AlertDialog dialog = openSettings();
        // Once the game is over, the negative button is hidden and the radios unlock.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        RadioButton easy = dialog.findViewById(R.id.radio_easy);
        assertTrue(easy.isClickable());
        // Choosing easy sets the difficulty to 0 at once, and the record line switches to
        // bestScores[0], the 777 set above.
        easy.performClick();
        assertEquals(0, GameSettings.difficulty);
        assertTrue(((TextView) dialog.findViewById(R.id.value_record)).getText().toString().contains("777"));
    }

    @Test
    public void eachBoxSetsItsOwnSettingAndTheSpeedBarSetsTheSpeed() throws InterruptedException {
        launch();
        AlertDialog dialog = openSettings();
        ((CheckBox) dialog.findViewById(R.id.check_sound)).performClick();
        // Each click flips only its own box's setting; the second assert of each pair checks that
        // a neighbouring setting kept its value.
        assertEquals(false, GameSettings.soundEffect);
        assertEquals(true, GameSettings.musicEnabled);
        ((CheckBox) dialog.findViewById(R.id.check_music)).performClick();
        assertEquals(false, GameSettings.musicEnabled);
        assertEquals(true, GameSettings.speechEnabled);
        ((CheckBox) dialog.findViewById(R.id.check_speech)).performClick();
        assertEquals(false, GameSettings.speechEnabled);
        assertEquals(false, GameSettings.soundEffect);
        ((SeekBar) dialog.findViewById(R.id.seek_speed)).setProgress(8);
        // Moving the bar applies at once, without Continue: the label, GameSettings.gameSpeed and
        // the engine's speed all become 8.
        assertEquals("8", ((TextView) dialog.findViewById(R.id.speed_value)).getText().toString());
        assertEquals(8, GameSettings.gameSpeed);
        assertEquals(8, ShadowEngine.speed);
    }

    @Test
    public void controlsAndPrivacyOpenTheirPages() throws InterruptedException {
        launch();
        AlertDialog dialog = openSettings();
        // Each click starts an activity whose data is that page's address; getNextStartedActivity
        // takes intents in order, so the second call sees the privacy page.
        dialog.findViewById(R.id.game_controls).performClick();
        assertEquals("http://docs.example/games/documentation",
                shadowOf(kernel).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.privacy_policy).performClick();
        assertEquals("https://developer.example/game", shadowOf(kernel).getNextStartedActivity().getDataString());
    }

    @Test
    public void continueAppliesSavesAndResumes() throws InterruptedException {
        launch();
        // A track is started first so that the test can see Continue stop it and, later, start it
        // again.
        kernel.playMusicFile(1);
        AlertDialog dialog = openSettings();
        ((CheckBox) dialog.findViewById(R.id.check_music)).performClick();
        ((CheckBox) dialog.findViewById(R.id.check_sound)).performClick();
        // Continue must close the dialog, stop the music, send difficulty 1 with sound off to the
        // engine, resume the game and save both flags; reading them with a default of true shows
        // they were stored as false.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(MyKernel.mediaPlayer.isPlaying());
        assertEquals(1, ShadowEngine.difficulty);
        assertFalse(ShadowEngine.sound);
        assertFalse(ShadowEngine.paused);
        assertFalse(prefs().getBoolean("MUSIC_EFFECT", true));
        assertFalse(prefs().getBoolean("SOUND_EFFECT", true));
        // Music on again starts the track that was playing.
        dialog = openSettings();
        ((CheckBox) dialog.findViewById(R.id.check_music)).performClick();
        // Turning music back on and pressing Continue again must leave the player playing.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(MyKernel.mediaPlayer.isPlaying());
    }

    @Test
    public void endGameDuringAGameSavesAndSaysGoodbye() throws InterruptedException {
        GameSettings.bestScores[1] = 4321;
        launch();
        AlertDialog dialog = openSettings();
        // The exit that this posts for 6 s later is left unrun: it would end the JVM.
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        // Ending a game toasts the like_game message and saves the best score of the current
        // difficulty, 1, under its scoreKeys entry.
        assertEquals(kernel.getString(R.string.like_game), ShadowToast.getTextOfLatestToast());
        assertEquals(4321, prefs().getInt(GameSettings.scoreKeys[1], 0));
    }

    @Test
    public void watchAdOffersAVideoWhoseNoResumesAndYesShowsTheAd() throws InterruptedException {
        // A prior launch is needed here so that a rewarded video exists to be offered and shown.
        openedBefore();
        launch();
        AlertDialog settings = openSettings();
        // The negative button of the settings opens a second dialog offering the video, and the
        // game stays paused under it.
        press(settings, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer != settings && offer.isShowing());
        assertTrue(ShadowEngine.paused);
        // Declining the offer resumes the game.
        press(offer, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowEngine.paused);
        // The offer is opened again and accepted this time; a positive gem count then shows that
        // the reward reached addRewardedGem.
        press(openSettings(), DialogInterface.BUTTON_NEGATIVE);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // the rewarded ad was shown and watched
        assertTrue(ShadowEngine.lastGems[1] > 0);
    }

    @Test
    public void abortDialogNamesTheLevelNoResumesAndYesAborts() throws InterruptedException {
        launch();
        // The level passed in must be named at the end of the message, after the playing_level
        // text.
        kernel.onAbortButton(7);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().endsWith(kernel.getString(R.string.playing_level) + " 7"));
        // The pause is set by hand so that the effect of the neutral No button, which resumes, can
        // be seen.
        ShadowEngine.paused = true;
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(ShadowEngine.paused);
        // MyKernel.IsGameOver() returns the shadow's flag, so false here means that No did not
        // abort.
        assertFalse(MyKernel.IsGameOver());
        kernel.onAbortButton(2);
        // Yes must reach abortGame, the only shadow call that sets the flag during a test.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(MyKernel.IsGameOver());
    }
}
