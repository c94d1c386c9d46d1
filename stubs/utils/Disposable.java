// Stand-in for libGDX's Disposable.
package utils;

public interface Disposable {
    void dispose();
}
