/*
 * Drives the app under Robolectric from a freshly set-up MainActivity: it clicks grid tiles to
 * open a FragmentFullImage, goes back, swipes and pinches its pager, answers the text-to-speech
 * voice-data check, and picks a language from the options menu. The helpers build on each other.
 * open clicks a tile, then reads the contents container through shown, which first idles the main
 * looper so committed fragment transactions have run. speak answers the pending check before it
 * clicks the speaker. touch builds raw multi-finger events that pinch strings into a gesture.
 */
package com.sytenix.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ColorsTest {
    private MainActivity main;

    @Before
    public void startMain() {
        // isDisplay is static, so a value set during one test would otherwise carry into the next
        // test's activity.
        MainActivity.isDisplay = false;
        // setupActivity runs MainActivity through create and resume, so MainFragment has been
        // added and the interstitial has already come back through the synchronous load callback.
        main = Robolectric.setupActivity(MainActivity.class);
    }

    private Fragment shown() {
        // Transactions made with commit() run later on the main looper. Idling it first lets
        // findFragmentById see the fragment just added or replaced rather than the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.contents);
    }

    private ImageView tile(int n) {
        // Tiles are looked up by resource name, so tile(3) finds the id named imageView3;
        // numbering starts at 1, as in the tests' loops.
        return main.findViewById(main.getResources().getIdentifier("imageView" + n, "id", main.getPackageName()));
    }

    private static String title(Splash splash) {
        return ((TextView) splash.findViewById(R.id.textView1)).getText().toString();
    }

    private FragmentFullImage open(int n) {
        // The click commits the transaction that shows the colour, and shown() runs it. The cast
        // throws if anything other than a FragmentFullImage ends up in the container.
        tile(n).performClick();
        return (FragmentFullImage) shown();
    }

    private String label(FragmentFullImage full) {
        return full.full_img_color_tv.getText().toString();
    }

    private void answerVoiceDataCheck(int result) {
        // Opening a colour leaves the voice-data check as the next activity started for a result.
        // This takes that request, checks its action, and answers it with the given result code.
        Intent check = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        shadowOf(main).receiveResult(check, result, new Intent());
    }

    private void speak(FragmentFullImage full) {
        // Speaking needs a passed check, so the check is answered before the speaker is clicked.
        answerVoiceDataCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        full.speaker.performClick();
    }

    private Fragment back() {
        // Going through the dispatcher lets registered back callbacks handle it as they would a
        // real back press.
        main.getOnBackPressedDispatcher().onBackPressed();
        return shown();
    }

    private void touch(View view, int action, float... xy) {
        // Coordinates come as x,y pairs, one pair per finger. For example, touch(v, ACTION_MOVE,
        // 10, 20, 10, 80) sends two pointers, at (10,20) and (10,80), with ids 0 and 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
        // Moving the clock 20 ms after each event gives the next event a later time and runs
        // anything the gesture code posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Two fingers above each other, their distance going from one span to another. */
    private void pinch(View view, float from, float to) {
        // Both fingers sit on the vertical centre line, so their span is just the y distance.
        // pinch(v, 200, 400) starts them 200 px apart and ends them 400 px apart.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y - from / 2);
        // The pointer-down action carries the new finger's index, 1, in its index bits, so the
        // second finger is read as the one that went down.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - from / 2, x, y + from / 2);
        // The span moves in ten equal steps. From 200 to 400 it goes 220, 240, … 400, so the
        // listener sees a total factor of about 400/200 = 2.
        for (int step = 1; step <= 10; step++) {
            float span = from + (to - from) * step / 10;
            touch(view, MotionEvent.ACTION_MOVE, x, y - span / 2, x, y + span / 2);
        }
        // The second finger lifts first and then the first finger, which ends the gesture so the
        // next pinch starts fresh.
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - to / 2, x, y + to / 2);
        touch(view, MotionEvent.ACTION_UP, x, y - to / 2);
    }

    @Test
    public void splashTitlesEnglishWhenNoLanguageIsSavedThenStartsMain() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertEquals("English", title(splash));
        // The literal text "null" saved as the language must also give English.
        Global.saveState(main, "language_name", "null");
        splash = Robolectric.setupActivity(Splash.class);
        assertEquals("English", title(splash));

        // At 2400 ms Splash has started nothing; by 2500 ms it has started MainActivity and is
        // finishing, which pins its delay between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gridShowsTheTenColoursInOrder() {
        assertTrue(shown() instanceof MainFragment);
        for (int tile = 1; tile <= 10; tile++) {
            // The expected colour is the top-left pixel decoded from the same resource array, so
            // tile n must show fragment_home.imageIDs[n-1].
            int expected = BitmapFactory.decodeResource(main.getResources(), fragment_home.imageIDs[tile - 1]).getPixel(0, 0);
            assertEquals(expected, ((BitmapDrawable) tile(tile).getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void tileOpensItsColourAndBackReturnsToTheGrid() {
        FragmentFullImage full = open(9);
        // Pages count from zero while tiles count from 1, so tile 9 opens page 8.
        assertEquals(8, full.mpager.getCurrentItem());
        assertEquals("White", label(full));
        // Opaque black text on the white page; below, opaque white text on red.
        assertEquals(0xff000000, full.full_img_color_tv.getCurrentTextColor());

        assertTrue(back() instanceof MainFragment);
        full = open(1);
        assertEquals("Red", label(full));
        assertEquals(0xffffffff, full.full_img_color_tv.getCurrentTextColor());
    }

    @Test
    public void swipingMovesTheLabel() {
        FragmentFullImage full = open(1);
        ViewPager pager = full.mpager;
        float y = pager.getHeight() / 2f;
        // This drags leftwards in 20 px steps from near the right edge and lifts near the left
        // edge: a full swipe one page forward.
        touch(pager, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y);
        for (int x = pager.getWidth() - 30; x > 0; x -= 20) {
            touch(pager, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(pager, MotionEvent.ACTION_UP, 10, y);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Green", label(full));
    }

    @Test
    public void pinchZoomsTheImageBetweenOneAndTheMaximum() {
        FragmentFullImage full = open(1);
        // Touches go to the pager, and the image checked is the first child of its first page.
        View image = ((ViewGroup) full.mpager.getChildAt(0)).getChildAt(0);
        pinch(full.mpager, 200, 400);
        // A pinch multiplies the scale by about to/from. Here 400/200 = 2 takes it from 1 to about
        // 2; next, 2000/200 = 10 is clamped to exactly 4.
        assertTrue(image.getScaleX() > 1.5f);
        pinch(full.mpager, 200, 2000);
        assertEquals(4f, image.getScaleX(), 0f);
        pinch(full.mpager, 400, 180);
        // 180/400 = 0.45 takes 4 to about 1.8. Two more such pinches would drive it below 1, where
        // it is clamped to exactly 1.
        assertTrue(image.getScaleX() < 3f);
        pinch(full.mpager, 400, 180);
        pinch(full.mpager, 400, 180);
        assertEquals(1f, image.getScaleX(), 0f);
    }

    @Test
    public void speakerSpeaksTheLabelOnceTheVoiceDataCheckPassesOrAsksToInstallIt() {
        FragmentFullImage full = open(3);
        full.speaker.performClick(); // before the check answers: nothing to speak with yet
        speak(full);
        assertEquals("Blue", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        back();
        open(4);
        // When the check fails on the next colour, the fragment asks to install voice data
        // instead.
        answerVoiceDataCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void interstitialShowsOnTheFirstColourOpenedOnly() {
        // Showing the interstitial puts up a toast reading "Ad", so the toast count tells how
        // often it was shown.
        open(1);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        back();
        open(2);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void languagePickedInTheMenuLabelsTheNextColourAndTitlesTheSplash() {
        // Twenty names are offered. Item 1 is saved under language_name, and both the next colour
        // label and a new Splash follow it.
        shadowOf(main).clickMenuItem(R.id.language);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(20, dialog.getItems().length);
        dialog.clickOnItem(1);
        assertEquals("Español", Global.getState(main, "language_name"));

        assertEquals("Rojo", label(open(1)));
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertEquals("Nombre de los colores", title(splash));
    }

    @Test
    public void arabicPashtoAndFarsiLabelsPlayTheirRecordingsAndAFailureShowsAToast() {
        // Each case holds a language name, the tile to open, and the raw resource its label should
        // play.
        String[][] cases = {{"العربية", "1", "ar_red"}, {"پښتو", "2", "ps_green"}, {"فارسی", "9", "fa_white"}};
        for (String[] c : cases) {
            Global.saveState(main, "language_name", c[0]);
            int raw = main.getResources().getIdentifier(c[2], "raw", main.getPackageName());
            // ShadowMediaPlayer only plays sources it has media info for. Registering a 500 ms
            // clip for the resource URI lets the player reach STARTED.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.sytenix.colors/" + raw),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
            FragmentFullImage full = open(Integer.parseInt(c[1]));
            speak(full);
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(full.mp).getState());
            // The recording replaces speech, so text-to-speech is given no text.
            assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
            back();
        }
        // No media is known for fa_red, so playback fails.
        FragmentFullImage full = open(1);
        // The saved language is still the Farsi one from the loop, and the failed playback is
        // reported as a toast containing the exception's text.
        speak(full);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Exception"));
    }
}
