// Stand-in for an unnamed libGDX math scratch type (a field named tempAxis); only constructed.
package x1;

public class g_2 {
}
