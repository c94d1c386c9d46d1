/*
 * Prints, rather than asserts, what InfoActivity does in its three resolver cases and what the
 * Daydream service reports and draws after one second. It reuses start() and resolvable() from
 * InfoActivityTest, so the only check is that the activity is finishing inside start().
 */
package com.solrinia.holographlw;

import static android.app.WallpaperManager.*;
import static com.solrinia.holographlw.InfoActivityTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InfoAndDaydreamStart {

    @Test
    public void info() {
        System.out.println("none: " + start() + ", " + ShadowToast.getTextOfLatestToast());
        resolvable(ACTION_LIVE_WALLPAPER_CHOOSER);
        System.out.println("chooser: " + start() + ", " + ShadowToast.getTextOfLatestToast());
        resolvable(ACTION_CHANGE_LIVE_WALLPAPER);
        // Both resolvers are installed by now, so this is the preview intent, and its
        // live-wallpaper component extra is printed.
        var preview = start();
        System.out.println("preview: " + preview + " for "
                + preview.getParcelableExtra(EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void daydream() {
        var dream = Robolectric.buildService(Daydream.class).create().get();
        dream.onAttachedToWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        var gl = a1.i_2.g;
        // The hexagon figure sums the counts of every hexagon draw recorded since the last clear.
        System.out.printf("daydream: interactive %b, %d frames, clear %.2f %.2f %.2f, %d hexagons%n",
                dream.isInteractive(), gl.clears, gl.clearColor[0], gl.clearColor[1], gl.clearColor[2],
                gl.draws.stream().filter(d -> d.kind.equals("hexagon")).mapToInt(d -> d.count).sum());
    }
}
