/*
 * Drives DesktopLauncher.run with typed key lines from a reader and checks the one status line it
 * prints per step: a start line, then one per key. The static HoneycombSettings fields are preset
 * first, so this test shares that global state with anything else in the same run.
 */
package com.solrinia.holographlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;

import app.prefs.HoneycombSettings;

public class DesktopStartTest {

    @Test
    public void typedKeysCycleColoursFreezeAndZoom() throws Exception {
        HoneycombSettings.zoom = 10;
        HoneycombSettings.BACKGROUND_COLOR.h(1, 0, 0, 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DesktopLauncher.run(new StringReader("c\np\n+\n"), new PrintStream(out, true));
        String[] lines = out.toString().split("\n");
        assertEquals(4, lines.length);
        // The start line reports the preset clear colour red (1, 0, 0) and a running animation.
        assertTrue(lines[0], lines[0].matches("start .*clear 1.000 0.000 0.000, animation running"));
        // scheme 0: second colour = base, black background
        assertEquals(new i1.b_2(0x214997FF).k(), HoneycombSettings.SECOND_COLOR.k(), 0);
        assertTrue(lines[1], lines[1].matches("c .*clear 0.000 0.000 0.000, animation running"));
        // After "p" the animation is frozen, and "+" then raises zoom from 10 to 11. The hexagon
        // count printed after "+" differs from the one after "p", so the frozen scene still relaid
        // its tiles.
        assertTrue(lines[2], lines[2].matches("p .*animation frozen"));
        assertEquals(11, HoneycombSettings.zoom);
        assertTrue(lines[3], lines[3].matches("\\+ .*animation frozen"));
        assertNotEquals(hexagons(lines[2]), hexagons(lines[3]));
    }

    /**
     * Returns the digits after "hexagons " in a status line. If the pattern does not match,
     * replaceAll returns the whole line unchanged.
     */
    private static String hexagons(String line) {
        return line.replaceAll(".*hexagons (\\d+).*", "$1");
    }
}
