// Stand-in for libGDX's Gdx, as the code calls it under this name: files is the same h1.b_2 as a1.i_2.e.
package core;

public final class Gdx {
    public static h1.b_2 files;

    private Gdx() {
    }
}
