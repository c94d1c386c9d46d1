// Stand-in for libGDX's AssetDescriptor (file name, type and load parameters), under the short name the code calls.
package b1;

public class a_2<T> {
    public final String fileName;
    public final Class<T> type;
    public final c_2<T> params;

    public a_2(String fileName, Class<T> type, c_2<T> params) {
        this.fileName = fileName;
        this.type = type;
        this.params = params;
    }

    public a_2(String fileName, Class<T> type) {
        this(fileName, type, null);
    }
}
