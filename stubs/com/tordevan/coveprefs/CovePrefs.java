// Stand-in for the maker's coveprefs CovePrefs: shows the dialog of a MultiColorPreference (type radios, colour fields).
package com.tordevan.coveprefs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.tordevan.coveprefs.utils.MultiColor;

public final class CovePrefs {
    private CovePrefs() {
    }

    // The dialog: RadioButtons tagged "type<i>" and, for the checked type, EditTexts tagged
    // "color<i>" holding #aarrggbb. OK saves "<type> #aarrggbb ..." unless a colour does not parse.
    public static boolean onPreferenceDisplayDialog(PreferenceFragmentCompat caller, Preference pref) {
        if (!(pref instanceof MultiColorPreference)) {
            return false;
        }
        MultiColorPreference preference = (MultiColorPreference) pref;
        MultiColor.Definition definition = preference.getDefinition();
        MultiColor current = new MultiColor(definition, preference.getValue());
        Context context = caller.requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        RadioGroup types = new RadioGroup(context);
        LinearLayout colors = new LinearLayout(context);
        colors.setOrientation(LinearLayout.VERTICAL);
        layout.addView(types);
        layout.addView(colors);
        for (int type = 0; type < definition.getTypeCount(); type++) {
            int count = definition.getValueCount(type);
            RadioButton button = new RadioButton(context);
            button.setTag("type" + type);
            button.setText(count == 0 ? "None" : "Type " + type + ": " + count + (count == 1 ? " colour" : " colours"));
            button.setOnCheckedChangeListener((view, checked) -> {
                if (checked) {
                    showColors(colors, count, current.getValues());
                }
            });
            types.addView(button);
            button.setChecked(type == current.getType());
        }
        new AlertDialog.Builder(context)
                .setTitle(pref.getTitle())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    StringBuilder value = new StringBuilder();
                    value.append(types.indexOfChild(types.findViewById(types.getCheckedRadioButtonId())));
                    try {
                        for (int i = 0; i < colors.getChildCount(); i++) {
                            String text = ((EditText) colors.getChildAt(i)).getText().toString().trim();
                            value.append(String.format(" #%08x", Color.parseColor(text)));
                        }
                    } catch (RuntimeException e) {
                        return;
                    }
                    if (preference.callChangeListener(value.toString())) {
                        preference.setValue(value.toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    private static void showColors(LinearLayout colors, int count, int[] previous) {
        colors.removeAllViews();
        for (int i = 0; i < count; i++) {
            EditText field = new EditText(colors.getContext());
            field.setTag("color" + i);
            field.setSingleLine();
            field.setText(String.format("#%08x", i < previous.length ? previous[i] : Color.BLACK));
            colors.addView(field);
        }
    }
}
