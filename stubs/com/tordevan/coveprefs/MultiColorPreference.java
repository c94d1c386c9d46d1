// Stand-in for the maker's coveprefs MultiColorPreference: stores a MultiColor string; a click opens CovePrefs' dialog.
package com.tordevan.coveprefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.solrinia.digitalhivefree.R;
import com.tordevan.coveprefs.utils.MultiColor;

public class MultiColorPreference extends Preference {
    private final MultiColor.Definition definition;
    private String value;

    public MultiColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiColorPreference);
        definition = new MultiColor.Definition(context, a.getResourceId(R.styleable.MultiColorPreference_definition, 0));
        a.recycle();
    }

    public MultiColor.Definition getDefinition() {
        return definition;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        persistString(value);
        notifyChanged();
    }

    @Override
    public CharSequence getSummary() {
        return value;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setValue(getPersistedString((String) defaultValue));
    }

    // PreferenceFragmentCompat asks its host to show dialogs only for DialogPreferences, so the
    // click goes the same way here: the activity's callback if it has one, else CovePrefs.
    @Override
    protected void onClick() {
        if (!(getPreferenceManager().getOnDisplayPreferenceDialogListener() instanceof PreferenceFragmentCompat)) {
            return;
        }
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) getPreferenceManager().getOnDisplayPreferenceDialogListener();
        if (fragment.getActivity() instanceof PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback) {
            ((PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback) fragment.getActivity()).onPreferenceDisplayDialog(fragment, this);
        } else {
            CovePrefs.onPreferenceDisplayDialog(fragment, this);
        }
    }
}
