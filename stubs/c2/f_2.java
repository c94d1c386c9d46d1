// Stand-in for libGDX's Disposable, under the obfuscated name the code calls.
package c2;

public interface f_2 {
    void dispose();
}
