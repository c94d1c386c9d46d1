/*
 * Loads a ParticleEffect in two calls that share state. a parses the file as JSON into a
 * ResourceGroup, parks it in loadedEffects under its filename, and returns one asset descriptor
 * per listed asset. d later takes that group back out by filename, updates the effect against the
 * manager, applies any modifiers from the parameter, and returns the effect. a must therefore run
 * before d for the same filename, and both calls lock the shared list while they touch it.
 */
package app.particles;

import a1.i_2;

import c2.n_2;
import c2.x_2;

public class ParticleEffectLoader extends c1.b_2<ParticleEffect, ParticleEffectLoader.ParticleEffectParameter>{

    /**
     * Holds filename and parsed group pairs, added by a and removed by d. A filename that a adds
     * twice before d runs leaves two entries, and d takes the first match.
     */
    protected c2.a_2<x_2.b_2<String, ResourceGroup<ParticleEffect>>> loadedEffects = new c2.a_2<>();

    /** Creates a new asset manager loader for {@link ParticleEffect} instances with the given resolver.
     *
     */
    public ParticleEffectLoader (c1.e_2 resolver) {
        super(resolver);
    }

    @Override public c2.a_2<b1.a_2> a(String filename, h1.a_2 file, ParticleEffectParameter parameter){
        ResourceGroup<ParticleEffect> newRes = new n_2().d(ResourceGroup.class, file);
        c2.a_2<ResourceGroup.AssetEntry> assets;

        synchronized (loadedEffects){
            x_2.b_2<String, ResourceGroup<ParticleEffect>> newAdd = new x_2.b_2<>();
            newAdd.a = filename;
            newAdd.b = newRes;
            loadedEffects.a(newAdd);
            assets = newRes.getAssets();
        }

        c2.a_2<b1.a_2> deps = new c2.a_2<>();
        for(ResourceGroup.AssetEntry dep: assets){
            // When the check on the resolved handle fails, dep.filename is rewritten in place
            // relative to a handle taken from the effect file, and the descriptor below uses the
            // rewritten name.
            if(!b(dep.filename).c()){
                dep.filename = file.i().a(i_2.e.c(dep.filename).g()).j();
            }
            // Nested effects get the same parameter, so its modifiers reach them too. Every other
            // asset type gets a descriptor without a parameter.
            deps.a(dep.assetType==ParticleEffect.class?
                    new b1.a_2<ParticleEffect>(dep.filename, (Class<ParticleEffect>)dep.assetType, parameter)
                    :new b1.a_2(dep.filename, dep.assetType));
        }
        return deps;
    }

    @Override public void c(b1.e_2 manager, String fileName, h1.a_2 file, ParticleEffectParameter parameter){

    }

    @Override
    public ParticleEffect d(b1.e_2 manager, String fileName, h1.a_2 file,
                                            ParticleEffectParameter parameter) {
        ResourceGroup<ParticleEffect> newRes = null;

        synchronized (loadedEffects){
            for(int i=0, n=loadedEffects.f;i<n;i++){
                x_2.b_2<String, ResourceGroup<ParticleEffect>> entry = loadedEffects.get(i);
                if(entry.a.equals(fileName)){
                    newRes = entry.b;
                    loadedEffects.l(i);
                    break;
                }
            }
        }

        // newRes stays null when no entry matched fileName, so this line then throws a
        // NullPointerException.
        newRes.resource.update(manager, newRes);
        if(parameter != null){
            // Each modifier's a runs on the group before matchRenderers pairs the modifiers with
            // emitter renderers. A null parameter or a null modifier list skips both steps.
            if(parameter.modifiers != null){
                for(r1.a_2<?> modifier: parameter.modifiers){
                    modifier.a(manager, newRes);
                }
                newRes.resource.matchRenderers(parameter.modifiers);
            }
        }
        return newRes.resource;
    }


    /**
     * modifiers is package-private, so only code in this package can fill it.
     */
    public static class ParticleEffectParameter extends b1.c_2<ParticleEffect> {
        c2.a_2<r1.a_2<?>> modifiers;
    }

}
