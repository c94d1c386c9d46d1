/*
 * Runs the hexagon scene as an Android daydream. When the dream window attaches, it reads the
 * default shared preferences, builds a renderer configuration with two-sample multisampling, 8
 * bits per RGBA channel, a wake lock and no accelerometer or compass, and passes it to initialize
 * with an AppListener built around the scene, context, preferences and settings input processor.
 * The setup matches LWService's.
 */
package com.solrinia.holographlw;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import backend.AndroidApplicationConfiguration;
import backend.AndroidDaydream;

import wallpaper.AppListener;

import hive.AppConfig;
import app.prefs.HexagonScene;
import app.prefs.PreferenceColorLoader;
import app.prefs.SettingsInputProcessor;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public final class Daydream extends AndroidDaydream {

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A non-interactive dream is dismissed by the system on touch instead of passing input to
        // the scene.
        setInteractive(false);
        // Forces AppConfig's class initialization
        AppConfig appConfig = AppConfig.INSTANCE;
        Context applicationContext =  getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.numSamples = 2;
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useWakelock = true;
        config.r = config.g = config.b = config.a = 8;

        // Throws NullPointerException if no preferences object was returned, before the listener
        // ever receives it.
        Intrinsics.checkNotNullExpressionValue(prefs, "sharedPrefs");
        AppListener appListener =
                new AppListener(
                        new HexagonScene(new PreferenceColorLoader(applicationContext, prefs), false),
                        applicationContext,
                        prefs,
                        new SettingsInputProcessor(applicationContext));
        initialize(appListener, config);
    }
}
