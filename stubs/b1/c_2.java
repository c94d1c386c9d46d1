// Stand-in for libGDX's AssetLoaderParameters (base of per-type load options), under the short name the code calls.
package b1;

public class c_2<T> {
}
