/*
 * Live wallpaper service that starts the hexagon scene. After the base renderer setup, it reads
 * the default shared preferences, requests two-sample multisampling, 8-bit RGBA, a wake lock and
 * no accelerometer or compass, then initializes the backend with an AppListener built around the
 * scene, context, preferences and settings input processor.
 */
package com.solrinia.holographlw;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import backend.AndroidApplicationConfiguration;
import backend.AndroidLiveWallpaperService;

import wallpaper.AppListener;

import hive.AppConfig;
import app.prefs.HexagonScene;
import app.prefs.PreferenceColorLoader;
import app.prefs.SettingsInputProcessor;

public final class LWService extends AndroidLiveWallpaperService {

    @Override
    public void initRenderer(){
        super.initRenderer();
 
        // Forces AppConfig's class initialization
        AppConfig appConfig = AppConfig.INSTANCE;

		Context applicationContext = getApplicationContext();
		Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.numSamples = 2;
        config.useAccelerometer = false;
		config.useCompass = false;
        config.useWakelock = true;
        config.r = config.g = config.b = config.a = 8;

        // Throws NullPointerException if no preferences object was returned, so the listener is
        // never built with null preferences.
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
