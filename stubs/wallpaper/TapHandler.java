// Stand-in for the maker's tap handler (given the count of quick successive taps).
package wallpaper;

public class TapHandler {
    public boolean onTaps(int count) {
        return false;
    }
}
