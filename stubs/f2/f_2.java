// Stand-in for the maker's tap handler (given the count of quick successive taps), under the short name the code calls.
package f2;

public class f_2 {
    public boolean a(int count) {
        return false;
    }
}
