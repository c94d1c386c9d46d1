// Stand-in for an engine type the skinning data only names as a field type (an attachment).
package k1;

public class c_2 {
}
