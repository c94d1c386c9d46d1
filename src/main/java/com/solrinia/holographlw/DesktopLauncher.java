package com.solrinia.holographlw;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;

import app.prefs.HexagonScene;
import backend.DesktopApplication;

/**
 * Desktop start: the scene in a 1280x720 window with the assets of src/main/assets. Standard input
 * lines are keys r (reload shader), p (freeze animation), c (next colour scheme) and wheel + / -.
 */
public final class DesktopLauncher {

    public static void main(String[] args) throws IOException {
        run(new InputStreamReader(System.in), System.out);
    }

    static void run(Reader in, PrintStream out) throws IOException {
        DesktopApplication.run(new HexagonScene(null, false), new File("src/main/assets"), in, out);
    }
}
