/*
 * Hosts the game engine from the "power" native library: onCreate measures the screen, stops
 * setting up in portrait, loads saved preferences into GameSettings and pushes difficulty, sound
 * and speed into native code, then prepares audio, the music player, the speech engine, the
 * on-screen buttons and the drawing surface. Key presses become button masks sent through
 * setTouchAction, with heldButton tracking which button view is highlighted. The @Keep methods
 * queue settings, ads, music and exit tasks on the UI thread; renderScreen also keeps
 * per-difficulty records current. Lifecycle callbacks pause and resume music and rendering, and a
 * finishing save releases the player and the ad objects.
 */
package brabelio.powermanga;

import ads.AdLayoutPreDrawListener;
import ads.AdManager;
import ads.AdShowTask;
import ads.CallbackTask;
import ads.GameSettings;
import ads.MusicOrExitTask;
import ads.SettingsTask;
import ads.TtsInitListener;
import ads.UiCallbackTask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import androidx.core.content.ContextCompat;

public class MyKernel extends AppCompatActivity {

    public static native void runMain();

    public static native void setBitmap(Bitmap bitmap);

    public static native void InitSound(int rate, int bufsize);

    public static native void EnableSound(boolean enable);

    public static native void setGamingSpeed(int level);

    /**
     * Called from applySettings with the current difficulty index and the sound-effect flag.
     */
    public static native void setGameConfig(int dif_level, boolean enableSound);

    public static native void setGameRunning(boolean running);

    public static native void setRenderPaused(boolean value);

    public static native void pauseGame();

    public static native void resumeGame();

    public static native boolean IsGameOver();

    public static native void abortGame();

    /**
     * Keys send the pressed mask with action 1 and zero coordinates; any key release sends mask 0
     * with action 0.
     */
    public static native void setTouchAction(int button, int action, int x, int y);

    /**
     * Receives the recipient index chosen in grantRandomReward and the bonus computed there.
     */
    public static native void addRewardedGem(int gritNo, int numGems);

    public static final Random random = new Random();
    public static final Handler handler = new Handler();
    /**
     * Restored from the saved bundle on recreation and read by grantRandomReward before any reward
     * is granted.
     */
    public static volatile boolean gameRunning = false;
    public static boolean speechEnabled = false;
    public static Resources resources;
    public static Resources localeResources;
    /**
     * Below zero means no track is loaded: applySettings and onResume start playback only at 0 or
     * above, and it returns to -1 when the player is released.
     */
    public static int musicState = -1;
    /**
     * Filled in onCreate; a width smaller than the height ends setup early.
     */
    public static final Point screenSize = new Point();
    /**
     * The pattern begins with a space, so the date sits apart from its label in showRecord.
     */
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat(" yyyy-MM-dd HH:mm", Locale.US);
    public static final NumberFormat numberFormat = NumberFormat.getIntegerInstance();
    /**
     * Must hold at least one name before a reward is granted, because Random.nextInt(0) throws
     * IllegalArgumentException.
     */
    public static String[] recipientNames;
    public static MediaPlayer mediaPlayer;
    public static TextToSpeech textToSpeech;
    public static int normalColor;
    public static int highlightColor;
    /**
     * Saved under "iLoopCounter" and read back when the activity is recreated.
     */
    public static int frameCounter = 0;
    // Button masks in the order of buttonViews: up, down, left, right, b, a, y, x
    public static final int[] buttonMasks = {2, 4, 8, 16, 32, 64, 128, 256};
    // Masks sent for the up, down, left and right keys, per arrow layout
    public static final int[][] arrowKeyMaps = {
            {2, 4, 8, 16},
            {4, 2, 16, 8},
            {16, 8, 2, 4},
            {8, 16, 4, 2}};
    /**
     * Filled in onCreate in buttonMasks order, so index i shows the button for buttonMasks[i];
     * stays null when onCreate returns early in portrait.
     */
    public final TextView[] buttonViews = new TextView[8];
    /**
     * Mask of the currently highlighted button, 0 when none; setButtonHighlight sets it and
     * onKeyDown and onKeyUp read it to clear the highlight.
     */
    public volatile int heldButton = 0;
    public AdManager adManager;
    public MySurface surfaceView;

    @SuppressLint("InflateParams")
    @Keep
    public void showAppSettings() {
        runOnUiThread(new SettingsTask(MyKernel.this, 0));
    }

    @Keep
    public void showPopupAd(int method, boolean reset) {
        runOnUiThread(new AdShowTask(MyKernel.this, reset, method));
    }

    @Keep
    public void playMusicFile(int musicItem) {
        // Mode 0 makes the shared task handle a music item, while onAbortButton uses mode 1 with
        // an abort code.
        runOnUiThread(new MusicOrExitTask(MyKernel.this, musicItem, 0));
    }

    @Keep
    public void onAbortButton(int code) {
        runOnUiThread(new MusicOrExitTask(MyKernel.this, code, 1));
    }

    @Keep
    public static void systemExit() {
        System.exit(0);
    }

    /**
     * Starts or pauses music to match the settings, sends difficulty and sound to native code,
     * then persists everything.
     */
    public final void applySettings() {
        if (mediaPlayer != null) {
            if (GameSettings.musicEnabled && musicState >= 0)
                mediaPlayer.start();
            else
                mediaPlayer.pause();
        }
        setGameConfig(GameSettings.difficulty, GameSettings.soundEffect);
        GameSettings.save(this);
    }

    @Override
    public final void onBackPressed() {
        showAppSettings();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display;
        try {
            // getDisplay is only called on API 30 and above; a null result or any exception falls
            // back to the window manager's default display.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                display = getDisplay();
            else
                display = null;
            if (display == null)
                display = getWindowManager().getDefaultDisplay();
        } catch (Exception e) {
            display = getWindowManager().getDefaultDisplay();
        }
        display.getSize(screenSize);
        // Landscape is required: in portrait setup ends here with no layout, buttons, sound or
        // surface, which onKeyDown checks for.
        if (screenSize.x < screenSize.y) return;
        // A null bundle means a fresh start rather than a recreation, so the launch count rises
        // only once per real launch.
        boolean isFirstLaunch = (savedInstanceState == null);
        // Mode 0 opens the file privately; the keys read below are the ones GameSettings writes.
        SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", 0);
        GameSettings.firstLaunch = prefs.getLong("FIRST_LAUNCH", 0);
        GameSettings.launchCount = prefs.getLong("LAUNCH_COUNT", 0);
        // A stored 0 means no first launch was recorded, so the current time is taken.
        if (GameSettings.firstLaunch == 0)
            GameSettings.firstLaunch = System.currentTimeMillis();
        if (isFirstLaunch)
            GameSettings.launchCount++;
        // Load settings
        for (int i = 0; i < 3; i++) {
            GameSettings.bestScores[i] = prefs.getInt(GameSettings.scoreKeys[i], GameSettings.bestScores[i]);
            GameSettings.bestLevels[i] = prefs.getInt(GameSettings.levelKeys[i], GameSettings.bestLevels[i]);
            GameSettings.bestDates[i] = prefs.getLong(GameSettings.dateKeys[i], System.currentTimeMillis());
        }
        GameSettings.difficulty = prefs.getInt("DIFFICULTY", GameSettings.difficulty);
        GameSettings.soundEffect = prefs.getBoolean("SOUND_EFFECT", GameSettings.soundEffect);
        GameSettings.musicEnabled = prefs.getBoolean("MUSIC_EFFECT", GameSettings.musicEnabled);
        GameSettings.speechEnabled = prefs.getBoolean("VOICE_EFFECT", GameSettings.speechEnabled);
        GameSettings.arrowLayout = prefs.getInt("ARROW_LAYOUT", GameSettings.arrowLayout);
        GameSettings.gameSpeed = prefs.getInt("GAMING_SPEED", GameSettings.gameSpeed);
        // Native code gets sound and speed before the layout exists, and starts in the not-running
        // state.
        EnableSound(GameSettings.soundEffect);
        setGamingSpeed(GameSettings.gameSpeed);
        setGameRunning(false);
        // Init
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        resources = getResources();
        if (isFirstLaunch) {
            Objects.toString(getExternalFilesDir(null));
            // The asset manager goes to native code only on a fresh start; a recreation instead
            // restores the loop counter and running flag.
            setAssetManager(getAssets());
        } else {
            frameCounter = savedInstanceState.getInt("iLoopCounter");
            gameRunning = savedInstanceState.getBoolean("bGameRunning");
        }
        int samplingRate, bufferSize;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The audio service gives the output rate and buffer size as strings; 44100 and 1024
            // are used only when the service is unavailable.
            samplingRate = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
            bufferSize = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
        } else {
            samplingRate = 44100;
            bufferSize = 1024;
        }
        InitSound(samplingRate, bufferSize);
        // The player is static, so it outlives recreation and is reused; only a finishing save
        // releases it.
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
        // The speech engine is static too, but it is rebuilt: the previous one is shut down first.
        if (textToSpeech != null)
            textToSpeech.shutdown();
        textToSpeech = new TextToSpeech(MyKernel.this, new TtsInitListener(MyKernel.this));
        buttonViews[0] = findViewById(R.id.button_up);
        buttonViews[1] = findViewById(R.id.button_down);
        buttonViews[2] = findViewById(R.id.button_left);
        buttonViews[3] = findViewById(R.id.button_right);
        buttonViews[4] = findViewById(R.id.button_b);
        buttonViews[5] = findViewById(R.id.button_a);
        buttonViews[6] = findViewById(R.id.button_y);
        buttonViews[7] = findViewById(R.id.button_x);
        normalColor = ContextCompat.getColor(this, R.color.colorIvory);
        highlightColor = ContextCompat.getColor(this, R.color.colorGold);
        surfaceView = findViewById(R.id.surf_view);
        ViewTreeObserver vto = surfaceView.getViewTreeObserver();
        // Ad layout is deferred to a pre-draw listener, which runs once the surface has been
        // measured.
        vto.addOnPreDrawListener(new AdLayoutPreDrawListener(MyKernel.this));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // In portrait onCreate made no buttons and started no game, so the key is only passed on.
        if (buttonViews[0] == null)
            return super.onKeyDown(keyCode, event);
        // Clears any earlier highlight first, so at most one button looks pressed at a time.
        if (heldButton != 0)
            setButtonHighlight(heldButton, false);
        // The layout picks which mask each arrow sends; with layout 1, DPAD_UP sends 4, the down
        // mask, and lights the down button.
        int[] arrowMap = arrowKeyMaps[GameSettings.arrowLayout];
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                setButtonHighlight(arrowMap[0], true);
                setTouchAction(arrowMap[0], 1, 0, 0);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                setButtonHighlight(arrowMap[1], true);
                setTouchAction(arrowMap[1], 1, 0, 0);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                setButtonHighlight(arrowMap[2], true);
                setTouchAction(arrowMap[2], 1, 0, 0);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                setButtonHighlight(arrowMap[3], true);
                setTouchAction(arrowMap[3], 1, 0, 0);
                break;
            // Letter keys and modifiers share buttons: A and Shift press a (64), B, Escape and Alt
            // press b (32), X and Ctrl press x (256), Y, Space and Enter press y (128).
            case KeyEvent.KEYCODE_A:
            case KeyEvent.KEYCODE_SHIFT_LEFT:
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                setButtonHighlight(64, true);
                setTouchAction(64, 1, 0, 0);
                break;
            case KeyEvent.KEYCODE_B:
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_ALT_LEFT:
            case KeyEvent.KEYCODE_ALT_RIGHT:
                setButtonHighlight(32, true);
                setTouchAction(32, 1, 0, 0);
                break;
            case KeyEvent.KEYCODE_X:
            case KeyEvent.KEYCODE_CTRL_LEFT:
            case KeyEvent.KEYCODE_CTRL_RIGHT:
                setButtonHighlight(256, true);
                setTouchAction(256, 1, 0, 0);
                break;
            case KeyEvent.KEYCODE_Y:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
                setButtonHighlight(128, true);
                setTouchAction(128, 1, 0, 0);
                break;
        }
        // The event is passed on after handling, so other keys reach the default behaviour with no
        // touch action sent.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing any key clears the highlight and sends a release with mask 0; with nothing
        // held, setButtonHighlight finds no match and changes nothing.
        setButtonHighlight(heldButton, false);
        setTouchAction(0, 0, 0, 0);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        if (mediaPlayer != null)
            mediaPlayer.pause();
        // Rendering is paused here and unpaused in onResume after the music check.
        setRenderPaused(true);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // As in applySettings, music restarts only when it is enabled and a track is loaded.
        if (mediaPlayer != null && GameSettings.musicEnabled && musicState >= 0)
            mediaPlayer.start();
        setRenderPaused(false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("iLoopCounter", frameCounter);
        // A finishing activity stores false, so a later recreation never restores a running game.
        outState.putBoolean("bGameRunning", (!isFinishing() && gameRunning));
        if (isFinishing()) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                musicState = -1;
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Only the current utterance is stopped; the engine itself is shut down by the next
            // onCreate before a new one is built.
            if (textToSpeech != null && textToSpeech.isSpeaking())
                textToSpeech.stop();
            if (adManager != null) {
                if (adManager.bannerView != null) {
                    adManager.bannerView.destroy();
                    adManager.bannerView = null;
                }
                if (adManager.interstitialAd != null) {
                    adManager.interstitialAd.destroy();
                    adManager.interstitialAd = null;
                }
                if (adManager.rewardedAd != null) {
                    adManager.rewardedAd.destroy();
                    adManager.rewardedAd = null;
                }
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Keep
    public void renderScreen(int lc1, int lc2) {
        surfaceView.requestRender();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nwInfo = null;
        if (cm != null)
            nwInfo = cm.getActiveNetworkInfo();
        // With no active network the message shows only when the clock modulo 3550 is 3501 to
        // 3549, a 49 ms window in each 3.55 s, so steady calls do not flood the screen.
        if ((nwInfo == null || !nwInfo.isConnectedOrConnecting())
                && SystemClock.elapsedRealtime() % 3550 > 3500)
            showMessage(-1, getString(R.string.no_internet));
        if (!IsGameOver() && lc2 > 0) {
            // A record needs a higher score, or an equal score with a higher level: best 1000 at
            // level 3 beaten by 1000 at level 4 saves level 4 with today's date.
            if ((GameSettings.bestScores[GameSettings.difficulty] < lc1)
                    || (GameSettings.bestScores[GameSettings.difficulty] == lc1
                    && GameSettings.bestLevels[GameSettings.difficulty] < lc2)) {
                GameSettings.bestScores[GameSettings.difficulty] = lc1;
                GameSettings.bestLevels[GameSettings.difficulty] = lc2;
                GameSettings.bestDates[GameSettings.difficulty] = System.currentTimeMillis();
                GameSettings.save(this);
            }
        }
    }

    /**
     * Unpauses rendering while a game runs, then grants gems only when ads is positive.
     */
    public static void grantRandomReward(MyKernel kernelInstance, int ads) {
        if (gameRunning)
            setRenderPaused(false);
        if (ads > 0 && gameRunning) {
            int whom = random.nextInt(recipientNames.length);
            // extra ranges 0 to 4, so recipient 0 always gets 6, recipient 1 gets 3 to 5,
            // recipient 2 gets 2 to 6, and any later recipient gets 1, or 2 when extra is 4.
            int extra = (int) (SystemClock.elapsedRealtime() % 5);
            int bonus;
            if (whom == 0)
                bonus = 6;
            else if (whom == 1)
                bonus = 3 + extra / 2;
            else if (whom == 2)
                bonus = 2 + extra;
            else
                bonus = 1 + extra / 4;
            // The thanks text is shown only with speech on; a bonus of 1 picks the singular gem
            // string.
            if (speechEnabled) {
                String thanksMessage = localeResources.getString(R.string.locale_thanks) + "\n"
                        + localeResources.getString(R.string.locale_accept) + " " + bonus + " ";
                kernelInstance.showMessage(1, (thanksMessage + recipientNames[whom]
                        + " " + localeResources.getString(bonus == 1 ? R.string.locale_gem
                        : R.string.locale_gems)));
            }
            addRewardedGem(whom, bonus);
        }
    }

    /**
     * Linear search over buttonMasks; a mask not in the table, such as 0, leaves both the views
     * and heldButton untouched.
     */
    public final void setButtonHighlight(int arrowMask, boolean isHeld) {
        for (int btnIndex = 0; btnIndex < buttonMasks.length; btnIndex++) {
            if (arrowMask == buttonMasks[btnIndex]) {
                buttonViews[btnIndex].setBackgroundColor(isHeld ? highlightColor : normalColor);
                heldButton = isHeld ? arrowMask : 0;
                break;
            }
        }
    }

    /**
     * A negative level skips the UiCallbackTask, so the text is only shown; CallbackTask is queued
     * every time.
     */
    public final void showMessage(int speechLevel, String message) {
        if (speechLevel >= 0) {
            runOnUiThread(new UiCallbackTask(speechLevel, 0, message));
        }
        runOnUiThread(new CallbackTask(MyKernel.this, message, 0));
    }

    /**
     * Shows score, level and date for the current difficulty slot as coloured HTML, the score
     * grouped by the default locale's integer format.
     */
    public final void showRecord(TextView tv) {
        String displayDate = dateFormat.format(new Date(GameSettings.bestDates[GameSettings.difficulty]));
        String scoreLabel = getString(R.string.record_score);
        String levelLabel = getString(R.string.record_level);
        String dateLabel = getString(R.string.record_date);
        tv.setText(Html.fromHtml("<font color='#FF0000'>" + scoreLabel + " </font>&nbsp;<font color='#669900'>"
                + numberFormat.format(GameSettings.bestScores[GameSettings.difficulty]) + "</font>"
                + "&nbsp;&nbsp;&nbsp;&nbsp;<font color='#FF0000'>" + levelLabel
                + " </font>&nbsp;<font color='#0099CC'>" + GameSettings.bestLevels[GameSettings.difficulty] + "</font>"
                + "&nbsp;&nbsp;&nbsp;&nbsp;<font color='#FF0000'>" + dateLabel
                + "</font>&nbsp;<font color='#FF8800'>" + displayDate + "</font>", Html.FROM_HTML_MODE_LEGACY));
    }

    public native void setAssetManager(AssetManager mgr);

    static {
        // Loaded when the class is initialised, so the library is present before any native method
        // runs.
        System.loadLibrary("power");
    }
}
