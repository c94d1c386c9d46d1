/*
 * Loads line segments from the vertex lines of an OBJ-style text stream and draws each segment as
 * a body. The constructor makes one body per Edge and keeps the pair in bodies. For each pair,
 * render rotates copies of the edge's midpoint and direction about pivot by angle, combines them
 * with origin and the camera, and hands the body to the batch. The four static temporaries are
 * shared by all instances.
 */
package app.prefs;

import c2.x_2;

import com.badlogic.gdx.math.MathUtils;

import j1.j_2;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ObjModel {
    private static final x1.l_2 tmpA = new x1.l_2();
    private static final x1.l_2 tmpB = new x1.l_2();
    private static final x1.l_2 tmpC = new x1.l_2();
    private static final x1.l_2 tmpD = new x1.l_2();
    private final x_2<Edge, m1.a_2> bodies = new x_2<>();
    public final x1.l_2 origin = new x1.l_2();
    private final x1.l_2 pivot = new x1.l_2();
    public boolean enabled = true;
    public float angle;
    public final i1.b_2 tint = new i1.b_2(i1.b_2.e);
    Edge[] segments;

    public ObjModel(Edge[] segments, j_2 material, x1.l_2 origin) {
        this.origin.o(origin);
        this.segments = segments;

        for (Edge edge : segments) {
            // Each body's arguments include 0.2 and edge.length + 0.2; e.g. an edge of length 3
            // passes 3.2.
            m1.a_2 body = m1.a_2.b(.2f, edge.length + .2f, material, 1, 1);
            body.g(edge.midpoint);
            bodies.i(edge, body);
        }
    }

    public static Edge[] parseObj(final InputStream stream) {
        try {
            c2.g_2 vertices = new c2.g_2();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 1024);
            String line;
            while ((line = reader.readLine()) != null) {
                // Tokens are split on single spaces, and only lines whose first token is v, in any
                // letter case, add floats: exactly the next three tokens.
                String[] parts = line.split(" ");
                if (parts[0].equalsIgnoreCase("v")) {
                    for (int i = 1; i < 4; i++) {
                        vertices.a(Float.parseFloat(parts[i]));
                    }
                }
            }
            // Every two consecutive vertices form one edge
            Edge[] edges = new Edge[vertices.b / 6];
            int j = 0;
            // Each edge reads six consecutive floats, start point then end point; a tail of fewer
            // than six is skipped by the loop bound.
            for (int i = 0; i + 5 < vertices.b; i += 6) {
                edges[j++] = new Edge(new x1.l_2(vertices.c(i), vertices.c(i + 1), vertices.c(i + 2)),
                        new x1.l_2(vertices.c(i + 3), vertices.c(i + 4), vertices.c(i + 5)));
            }
            return edges;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void render(i1.a_2 camera, m1.b_2 bodyBatch) {
        if (!enabled)
            return;
        // angle is in degrees; rotation runs only when it is nonzero and works on tmpA and tmpB,
        // so the Edge itself is never changed.
        float radians = angle * MathUtils.degreesToRadians;
        for (x_2.b_2<Edge, m1.a_2> entry : bodies) {
            Edge edge = entry.a;
            m1.a_2 body = entry.b;

            x1.l_2 p = tmpA.o(edge.midpoint);
            x1.l_2 dir = tmpB.o(edge.direction);
            if (angle != 0) {
                geometry.VectorRotation.rotate(p, pivot, radians);
                geometry.VectorRotation.rotate(dir, pivot, radians);
            }
            p.b(origin);
            body.g(p);

            x1.l_2 facing = tmpC.o(camera.a).q(p);
            x1.l_2 side = tmpD.o(dir).d(facing);
            facing.o(side).d(dir);
            body.h(facing.j(), dir);

            body.f(tint);
            bodyBatch.h(body);
        }
    }

    public void setPivot(x1.l_2 v) {
        pivot.o(v);
    }
}
