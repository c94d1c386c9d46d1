// Stand-in for libGDX's AssetLoaderParameters (base of per-type load options), under the obfuscated name the code calls.
package b1;

public class c_2<T> {
}
