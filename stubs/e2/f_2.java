// Stand-in for libGDX's ReflectionException (checked), under the short name the code calls.
package e2;

public class f_2 extends Exception {
    public f_2(String message, Throwable cause) {
        super(message, cause);
    }
}
