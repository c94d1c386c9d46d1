// Stand-in for libGDX's Disposable, under the short name the code calls.
package c2;

public interface f_2 {
    void dispose();
}
