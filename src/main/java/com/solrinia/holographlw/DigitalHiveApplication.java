/*
 * Application entry point that stamps the stored preferences version and fills in default
 * preference values before any activity or service is created.
 */
package com.solrinia.holographlw;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import com.solrinia.digitalhivefree.R;

public final class DigitalHiveApplication extends Application {
	
	private final void upgradePreferences() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key reads as 0, so a fresh install writes version 1; on later launches 1 >=
		// maxVersion and the method returns without writing.
		int prefVersion = sharedPreferences.getInt(getString(R.string.key_preferencesVersion), 0);
		int maxVersion = 1;
		if(prefVersion >= maxVersion)
			return;

		Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sharedPreferences");
		SharedPreferences.Editor editor = sharedPreferences.edit();
		Intrinsics.checkNotNullExpressionValue(editor, "editor");
		editor.putInt(getString(R.string.key_preferencesVersion), maxVersion);
		editor.apply();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		upgradePreferences();
		// readAgain is true, yet the framework only fills keys that have no value yet, so values
		// the user already chose stay.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, true);
	}
}
