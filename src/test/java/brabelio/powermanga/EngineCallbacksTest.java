/*
 * Tests the kernel's callbacks from the engine: track choice in playMusicFile, best-record storage
 * in renderScreen, and the no-network toast. Each test sets GameSettings, the clock or the
 * connectivity shadow around a launch, calls the callback directly, and checks MyKernel's statics,
 * the GameSettings arrays and the stored preferences.
 */
package brabelio.powermanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import ads.GameSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

public class EngineCallbacksTest extends KernelTestBase {

    /**
     * Checks that the current player is playing and looping, and identifies the track by its
     * duration.
     */
    private void assertPlays(String file) throws IOException {
        assertTrue(MyKernel.mediaPlayer.isPlaying());
        assertTrue(MyKernel.mediaPlayer.isLooping());
        // The decoder stand-in gives each track as many milliseconds as its file has bytes.
        assertEquals(kernel.getAssets().openFd(file).getLength(), MyKernel.mediaPlayer.getDuration());
    }

    @Test
    public void playMusicFilePlaysTheTrackOfTheLevel() throws Exception {
        launch();
        kernel.playMusicFile(0);
        assertPlays("menu.ogg");
        MediaPlayer player = MyKernel.mediaPlayer;
        int position = player.getCurrentPosition();
        // Asking again for the track already playing keeps the same player at the same position
        // instead of restarting it.
        kernel.playMusicFile(0);
        assertSame(player, MyKernel.mediaPlayer);
        assertEquals(position, player.getCurrentPosition());
        kernel.playMusicFile(1);
        assertPlays("game.ogg");
        // Argument 5 plays done.ogg and records 5 in musicState.
        kernel.playMusicFile(5);
        assertPlays("done.ogg");
        assertEquals(5, MyKernel.musicState);
    }

    @Test
    public void musicOffPlaysNothing() throws InterruptedException {
        // With music off, playMusicFile starts nothing and musicState keeps the -1 that
        // freshProcess set.
        GameSettings.musicEnabled = false;
        launch();
        kernel.playMusicFile(1);
        assertFalse(MyKernel.mediaPlayer.isPlaying());
        assertEquals(-1, MyKernel.musicState);
    }

    @Test
    public void renderScreenStoresANewBestForTheDifficulty() throws InterruptedException {
        GameSettings.bestScores[1] = 500;
        GameSettings.bestLevels[1] = 3;
        launch();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // An equal score of 500 with a higher level, 4, counts as a new best: the level is updated
        // and the date set to the current time.
        kernel.renderScreen(500, 4);
        assertEquals(4, GameSettings.bestLevels[1]);
        assertEquals(ShadowSystem.currentTimeMillis(), GameSettings.bestDates[1]);
        // A higher score, 900, replaces the record and stores level 2 even though that level is
        // lower. It writes the preferences and leaves the other difficulties at 0.
        kernel.renderScreen(900, 2);
        assertEquals(900, prefs().getInt(GameSettings.scoreKeys[1], 0));
        assertEquals(2, prefs().getInt(GameSettings.levelKeys[1], 0));
        assertEquals(GameSettings.bestDates[1], prefs().getLong(GameSettings.dateKeys[1], 0));
        assertEquals(0, GameSettings.bestScores[0]);
    }

    @Test
    public void renderScreenKeepsTheBestForALowerScoreOrAnEndedGame() throws InterruptedException {
        GameSettings.bestScores[1] = 500;
        GameSettings.bestLevels[1] = 3;
        launch();
        // A lower score, an equal score at an equal level, a level of 0, and any call after
        // abortGame all leave the record and the preferences untouched.
        kernel.renderScreen(499, 9);
        kernel.renderScreen(500, 3);
        kernel.renderScreen(900, 0);
        MyKernel.abortGame();
        kernel.renderScreen(900, 9);
        assertEquals(500, GameSettings.bestScores[1]);
        assertEquals(3, GameSettings.bestLevels[1]);
        assertFalse(prefs().contains(GameSettings.scoreKeys[1]));
    }

    @Test
    public void noNetworkWarnsInTheCodesWindowOnly() throws InterruptedException {
        launch();
        shadowOf((ConnectivityManager) kernel.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Moves elapsedRealtime to 3400 past a multiple of 3550. For example, from 1000 it
        // advances 2550 + 3400 to 6950, and 6950 mod 3550 is 3400. No toast appears there; 120 ms
        // later, at 3520, the warning shows.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3550 - SystemClock.elapsedRealtime() % 3550 + 3400));
        kernel.renderScreen(0, 0);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        ShadowSystemClock.advanceBy(Duration.ofMillis(120));
        kernel.renderScreen(0, 0);
        idle();
        assertEquals(kernel.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
