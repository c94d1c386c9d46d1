// Stand-in for the maker's "scene colours changed" callback, under the short name the code calls.
package f2;

public interface b_2 {
    void a(i1.b_2 background, i1.b_2 base, i1.b_2 second);
}
