// Stand-in for libGDX's ClassReflection (class lookup by name), under the short name the code calls.
package e2;

public class c_2 {
    public static Class a(String name) throws f_2 {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new f_2("Class not found: " + name, e);
        }
    }
}
