/*
 * Derives a fixed length, direction vector and midpoint from two end points at construction;
 * ObjModel reads them to place and orient one body per edge.
 */
package app.prefs;

public class Edge {
    public final x1.l_2 midpoint = new x1.l_2();
    public final x1.l_2 direction = new x1.l_2();
    public final float length;

    public Edge(x1.l_2 start, x1.l_2 end) {
        direction.o(end).q(start);
        length = direction.f();
        direction.j();
        midpoint.o(end).q(start).m(.5f).b(start);
    }
}
