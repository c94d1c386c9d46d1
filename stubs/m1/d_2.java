// Stand-in for libGDX's GroupStrategy: how DecalBatch groups decals and which shader draws each group.
package m1;

public interface d_2 {
    /** beforeGroups */
    void h();

    /** getGroupShader */
    w1.j_2 l(int group);

    /** decideGroup */
    int p(a_2 decal);

    /** afterGroup */
    void q(int group);

    /** beforeGroup */
    void s(int group, c2.a_2<a_2> contents);

    /** afterGroups */
    void t();
}
