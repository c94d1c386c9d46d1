/*
 * Hosts the settings fragment and passes each preference dialog request on to CovePrefs, returning
 * its answer.
 */
package com.solrinia.holographlw;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import kotlin.jvm.internal.Intrinsics;

import com.tordevan.coveprefs.CovePrefs;

import app.prefs.SettingsFragment;

public final class SettingsActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback {

    @Override
    public boolean onPreferenceDisplayDialog(PreferenceFragmentCompat caller, Preference pref) {
        Intrinsics.checkNotNullParameter(caller, "caller");
        Intrinsics.checkNotNullParameter(pref, "pref");
        // True tells the fragment the dialog was handled here; false lets the fragment fall back
        // to its own dialog handling.
        return CovePrefs.onPreferenceDisplayDialog(caller, pref);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a second settings screen.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment(), "MAIN").commit();
        }
    }
}
