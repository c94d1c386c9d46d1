// Stand-in for libGDX's GdxRuntimeException, under the short name the code calls.
package c2;

public class i_2 extends RuntimeException {
    public i_2(String message) {
        super(message);
    }

    public i_2(String message, Throwable cause) {
        super(message, cause);
    }
}
