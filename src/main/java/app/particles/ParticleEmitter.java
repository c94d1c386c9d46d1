/*
 * One emitter of a particle effect, read from JSON as a name, an emitter part, a list of
 * influencers and a renderer. update runs the emitter first, then each influencer in list order,
 * then the renderer, all with the same manager and resource group. dispose2 disposes the emitter
 * and every influencer, but not the renderer.
 */
package app.particles;

import c2.n_2;
import c2.p_2;

import com.badlogic.gdx.math.Matrix4;

import x1.l_2;

public class ParticleEmitter implements n_2.c_2 {
    public String name;

    public s1.a_2 emitter;

    public c2.a_2<t1.a_2> influencers;

    public u1.a_2<?, ?> renderer;

    public float delta;

    public float deltaSquared;

    public Matrix4 transform = new Matrix4();

    public l_2 tint = new l_2(1f, 1f, 1f);

    public ParticleEmitter(){
        influencers = new c2.a_2<t1.a_2>(true, 3, t1.a_2.class);
        // The default step is one sixtieth of a second, so delta ≈ 0.01667 and deltaSquared ≈
        // 0.000278.
        setTimeStep(1.0f/60.0f);
    }

    private void setTimeStep(float dt){
        delta=dt;
        deltaSquared=dt*dt;
    }

    public void dispose2() {
        emitter.dispose();
        for(t1.a_2 influencer: influencers){
            influencer.dispose();
        }
    }

    public void update(b1.e_2 manager, ResourceGroup assets) {
        emitter.l(manager, assets);
        for(t1.a_2 inf: influencers){
            inf.l(manager, assets);
        }

        renderer.l(manager, assets);
    }

    @Override
    public void h(n_2 json, p_2 jsonData) {
        name = json.l("name", String.class, jsonData);
        emitter = json.l("emitter", s1.a_2.class, jsonData);
        // The influencers read from JSON are appended to the list made in the constructor rather
        // than replacing it.
        influencers.b(json.m("influencers", c2.a_2.class, t1.a_2.class, jsonData));
        renderer = json.l("renderer", u1.a_2.class, jsonData);
    }
}
