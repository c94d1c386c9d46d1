// Stand-in for libGDX's AsynchronousAssetLoader (dependencies, async part, sync part), under the short name the code calls.
package c1;

public abstract class b_2<T, P extends b1.c_2<T>> {
    private final e_2 resolver;

    public b_2(e_2 resolver) {
        this.resolver = resolver;
    }

    /** Resolves a file name through the resolver. */
    public h1.a_2 b(String fileName) {
        return resolver.resolve(fileName);
    }

    /** The assets that must be loaded first, or null. */
    public abstract c2.a_2<b1.a_2> a(String fileName, h1.a_2 file, P parameter);

    public abstract void c(b1.e_2 manager, String fileName, h1.a_2 file, P parameter);

    public abstract T d(b1.e_2 manager, String fileName, h1.a_2 file, P parameter);
}
