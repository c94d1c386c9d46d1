/*
 * Checks InfoActivity's fallback order. The activity always finishes at once; it starts the
 * live-wallpaper preview for LWService if that intent resolves, otherwise the chooser with a hint
 * toast, otherwise nothing with a "no live wallpapers" toast. Resolvers are registered one action
 * at a time, so each later case also has the earlier resolver installed. InfoAndDaydreamStart
 * reuses the static helpers.
 */
package com.solrinia.holographlw;

import static android.app.WallpaperManager.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void opensPreviewElseChooserElseToasts() {
        assertNull(start());
        assertEquals("This device has no live wallpapers", ShadowToast.getTextOfLatestToast());

        resolvable(ACTION_LIVE_WALLPAPER_CHOOSER);
        assertEquals(ACTION_LIVE_WALLPAPER_CHOOSER, start().getAction());
        assertEquals("Choose Hexagon live wallpaper from the list", ShadowToast.getTextOfLatestToast());

        resolvable(ACTION_CHANGE_LIVE_WALLPAPER);
        // Resetting clears the chooser case's toast, so the null check below shows the preview
        // path shows no toast of its own.
        ShadowToast.reset();
        Intent preview = start();
        assertEquals(ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(getApplication(), LWService.class),
                preview.getParcelableExtra(EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Builds and sets up a fresh activity, requires that it is already finishing, and returns the
     * next intent it started, or null if none.
     */
    static Intent start() {
        var activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Registers a resolver activity named "picker" for the bare action, so that the shadow package
     * manager reports intents with that action as resolvable.
     */
    static void resolvable(String action) {
        ResolveInfo info = new ResolveInfo();
        ActivityInfo picker = info.activityInfo = new ActivityInfo();
        picker.packageName = picker.name = "picker";
        shadowOf(getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }
}
