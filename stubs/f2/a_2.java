// Stand-in for the maker's wallpaper scene contract (driven by wallpaper.AppListener), under the short names the code calls.
package f2;

public abstract class a_2 {
    /** pause */
    public abstract void a();

    /** resume */
    public abstract void b();

    public abstract void dispose();

    /** preview (touch disabled) */
    public abstract void e(boolean preview);

    /** sets the colours listener */
    public abstract void g(b_2 listener);

    /** render: (unused, tilt 0..1, launcher pan offset 0..1, pseudo-scroll pan offset 0..1) */
    public abstract void h(float unused, float tilt, float xOffset, float pseudoOffset);

    /** resize */
    public abstract void j(int width, int height);

    /** create */
    public abstract void k();

    /** preferences changed */
    public abstract void m();
}
