/*
 * Holds an ordered list of particle emitters and passes each call on to every one of them. dispose
 * calls dispose2 on each emitter, update hands the same manager and resource group to each, and
 * matchRenderers offers each emitter's renderer the given modifiers.
 */
package app.particles;

import com.badlogic.gdx.utils.Disposable;

public class ParticleEffect implements Disposable {
    private c2.a_2<ParticleEmitter> emitters;

    public ParticleEffect(){
        this.emitters = new c2.a_2<ParticleEmitter>(true, 3, ParticleEmitter.class);
    }

    @Override
    public void dispose(){
        for(int i=0, n=emitters.f;i<n;i++){
            ParticleEmitter e = emitters.get(i);
            e.dispose2();
        }
    }

    public void update(b1.e_2 manager, ResourceGroup assets){
        for(ParticleEmitter e: emitters){
            e.update(manager, assets);
        }
    }

    public void matchRenderers(c2.a_2<r1.a_2<?>> modifiers){
        for(ParticleEmitter e: emitters){
            for(r1.a_2 m: modifiers){
                // The first modifier for which q returns true ends the search for this emitter, so
                // later modifiers in the list are not tried.
                if(e.renderer.q(m)){
                    break;
                }
            }
        }
    }
}
