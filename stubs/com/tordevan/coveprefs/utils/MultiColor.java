// Stand-in for the maker's coveprefs MultiColor: a colour setting "<type> #aarrggbb ..." parsed against its Definition.
package com.tordevan.coveprefs.utils;

import android.content.Context;
import android.graphics.Color;

import java.util.Arrays;

public class MultiColor {
    public final Definition definition;
    private int type;
    private int[] values;

    // Keeps Object's identity equality on purpose: PreferenceColorLoader keys a map by four
    // MultiColors, and two settings with equal values must stay two entries.
    public MultiColor(Definition definition, String value) {
        this.definition = definition;
        try {
            String[] parts = value.trim().split("\\s+");
            type = Integer.parseInt(parts[0]);
            if (parts.length - 1 != definition.getValueCount(type)) {
                throw new IllegalArgumentException(value);
            }
            values = new int[parts.length - 1];
            for (int i = 0; i < values.length; i++) {
                values[i] = Color.parseColor(parts[i + 1]);
            }
        } catch (RuntimeException e) {
            // Rule: a null or malformed value reads as type 0 with that type's colours all black.
            type = 0;
            values = new int[definition.getValueCount(0)];
            Arrays.fill(values, Color.BLACK);
        }
    }

    public int getType() {
        return type;
    }

    public int[] getValues() {
        return values;
    }

    public int getValueCount() {
        return values.length;
    }

    public static class Definition {
        private final int[] counts;

        public Definition(Context context, int arrayRes) {
            counts = context.getResources().getIntArray(arrayRes);
        }

        public int getTypeCount() {
            return counts.length;
        }

        public int getValueCount(int type) {
            return counts[type];
        }
    }
}
