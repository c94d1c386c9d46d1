/*
 * Opens the settings screen on a triple tap when the tripleTapShortcut preference is on. Any other
 * tap count, or the preference being off, returns false without starting anything.
 */
package app.prefs;

import android.content.Context;
import android.content.Intent;

import com.solrinia.holographlw.SettingsActivity;

public final class SettingsInputProcessor extends wallpaper.TapHandler{
    final Context context;

    public SettingsInputProcessor(Context context){
        this.context = context;
    }

    @Override
    public boolean onTaps(int tapCount){
        // Three quick taps open the settings
        if(tapCount!=3 || !PreferenceColorLoader.tripleTapShortcut){
            return false;
        }

        Intent intent=new Intent(this.context, SettingsActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
        return true;
    }
}
