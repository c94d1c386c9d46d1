// Stand-in for libGDX's Ray (origin and direction), under the short name the code calls.
package x1;

public class j_2 {
    public final l_2 origin = new l_2();
    public final l_2 direction = new l_2();
}
