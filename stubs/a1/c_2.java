// Stand-in for libGDX's Application (only its type), under the short name the code calls.
package a1;

public class c_2 {
    public enum a_2 { Android, Desktop }

    private final a_2 type;

    public c_2(a_2 type) {
        this.type = type;
    }

    public a_2 f() {
        return type;
    }
}
