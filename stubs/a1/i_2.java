// Stand-in for libGDX's Gdx (static engine holders), under the short name the code calls.
package a1;

public final class i_2 {
    public static c_2 a;
    public static e_2 b;
    public static k_2 d;
    public static h1.b_2 e;
    public static g_2 g;

    private i_2() {
    }
}
