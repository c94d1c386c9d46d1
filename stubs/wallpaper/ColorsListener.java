// Stand-in for the maker's "scene colours changed" callback.
package wallpaper;

public interface ColorsListener {
    void onColorsChanged(i1.b_2 background, i1.b_2 base, i1.b_2 second);
}
