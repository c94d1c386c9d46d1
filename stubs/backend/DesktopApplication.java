// Stand-in for libGDX's desktop backend, not rebuilt: application type Desktop, a fixed window,
// files from a directory, the recording GL, and keys and wheel typed as lines on a Reader.
package backend;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.util.Arrays;
import java.util.Locale;

public class DesktopApplication {
    public static final int WIDTH = 1280, HEIGHT = 720;

    /** Starts the scene and runs it; each line of in is a key (r, p, c) or wheel step (+, -). */
    public static void run(wallpaper.WallpaperScene scene, File assets, Reader in, PrintStream out) throws IOException {
        FrameLoop.installHolders(a1.c_2.a_2.Desktop, new h1.b_2(assets));
        a1.i_2.b.setSize(WIDTH, HEIGHT);
        a1.i_2.b.setDeltaTime(1 / 60f);
        scene.create();
        scene.resize(WIDTH, HEIGHT);
        scene.render(0, 0.5f, 0.5f, 0.5f);
        out.println("start " + frames(scene));
        BufferedReader lines = new BufferedReader(in);
        for (String line; (line = lines.readLine()) != null; ) {
            a1.n_2 input = a1.i_2.d.getInputProcessor();
            switch (line.trim()) {
                case "r" -> input.f(46);
                case "p" -> input.f(44);
                case "c" -> input.f(31);
                case "+" -> input.g(0, 1);
                case "-" -> input.g(0, -1);
                default -> { }
            }
            out.println(line.trim() + " " + frames(scene));
        }
    }

    /** Draws two frames and tells what the second drew and whether it equals the first. */
    private static String frames(wallpaper.WallpaperScene scene) {
        float[][] first = frame(scene), second = frame(scene);
        int hexagons = 0, decals = 0;
        for (a1.g_2.Draw d : a1.i_2.g.draws) {
            if (d.kind.equals("hexagon")) {
                hexagons += d.count;
            } else {
                decals += d.count;
            }
        }
        float[] c = a1.i_2.g.clearColor;
        return String.format(Locale.ROOT, "hexagons %d, decals %d, clear %.3f %.3f %.3f, animation %s", hexagons, decals,
                c[0], c[1], c[2], Arrays.deepEquals(first, second) ? "frozen" : "running");
    }

    /** Runs one frame (fixed delta) and returns the vertices of its hexagon draws. */
    private static float[][] frame(wallpaper.WallpaperScene scene) {
        scene.render(0, 0.5f, 0.5f, 0.5f);
        return a1.i_2.g.draws.stream().filter(d -> d.kind.equals("hexagon")).map(d -> d.vertices)
                .toArray(float[][]::new);
    }
}
