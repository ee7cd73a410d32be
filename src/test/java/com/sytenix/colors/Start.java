/*
 * Prints, rather than asserts, what a launch looks like: the splash title, whether Splash
 * finished, which activity and fragment follow it, and the top-left colour of each of the ten
 * tiles. Nothing is checked, so it passes whenever every step runs without throwing.
 */
package com.sytenix.colors;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: plays the launcher, opening Splash and then the activity that Splash asks for. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        System.out.println("Splash title: " + ((TextView) splash.findViewById(R.id.textView1)).getText());
        // 2500 ms covers the splash delay that ColorsTest pins between 2400 and 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from the very intent Splash started, so whatever Splash put on it
        // reaches onCreate.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Splash finished: " + splash.isFinishing() + "; now " + main.getClass().getSimpleName()
                + " with " + main.getSupportFragmentManager().findFragmentById(R.id.contents).getClass().getSimpleName()
                + " in contents");
        for (int i = 1; i <= 10; i++) {
            int id = main.getResources().getIdentifier("imageView" + i, "id", main.getPackageName());
            ImageView tile = main.findViewById(id);
            int pixel = ((BitmapDrawable) tile.getDrawable()).getBitmap().getPixel(0, 0);
            // Masking with 0xFFFFFF drops the alpha byte, so opaque 0xFFFF0000 prints as #FF0000.
            System.out.printf("  imageView%d: #%06X%n", i, pixel & 0xFFFFFF);
        }
    }
}
