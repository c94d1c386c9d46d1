/*
 * Loads particle effects from JSON files in a temporary directory through the manager b1.e_2 and a
 * ParticleEffectLoader. It checks that dependencies listed under assets load, that emitters are
 * rebound to the manager and the effect, and that the batch modifier whose class matches is
 * chosen. It also checks that an unknown dependency type makes loading fail.
 */
package app.particles;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParticleEffectLoaderTest {
    /**
     * In the template the first %s fills the assets array with dependency entries, and the second
     * appends extra resource fields such as emitters.
     */
    static final String FX = "{\"unique\":{},\"data\":[],\"assets\":[%s],\"resource\":{\"class\":\"app.particles.ParticleEffect\"%s}}";

    @Test
    public void loadsEffectWithDependencyAndModifiers() throws Exception {
        File dir = Files.createTempDirectory("fx").toFile();
        new File(dir, "fx").mkdir();
        Files.writeString(new File(dir, "fx/main.json").toPath(), String.format(FX,
                "{\"filename\":\"sub.json\",\"type\":\"app.particles.ParticleEffect\"}",
                ",\"emitters\":[{\"name\":\"sparks\",\"emitter\":{},\"influencers\":[{}],\"renderer\":{\"batchType\":\"r1.a_2\"}}]"));
        Files.writeString(new File(dir, "fx/sub.json").toPath(), String.format(FX, "", ""));
        Files.writeString(new File(dir, "plain.json").toPath(), String.format(FX, "", ""));
        Files.writeString(new File(dir, "bad.json").toPath(), String.format(FX, "{\"filename\":\"x\",\"type\":\"no.Such\"}", ""));
        // The static a1.i_2.e is swapped for one built on the temp directory and restored in
        // finally, so later code sees the old value.
        h1.b_2 old = a1.i_2.e;
        a1.i_2.e = new h1.b_2(dir);
        try {
            b1.e_2 m = new b1.e_2();
            m.setLoader(ParticleEffect.class, new ParticleEffectLoader(n -> a1.i_2.e.c(n)));
            ParticleEffectLoader.ParticleEffectParameter p = new ParticleEffectLoader.ParticleEffectParameter();
            // other is an anonymous subclass, so its class is not exactly r1.a_2 as named in
            // batchType; the test expects match, the first exact one, to become the batch.
            r1.a_2<Object> other = new r1.a_2<Object>() {}, match = new r1.a_2<>(), later = new r1.a_2<>();
            p.modifiers = new c2.a_2<>();
            p.modifiers.a(other);
            p.modifiers.a(match);
            p.modifiers.a(later);
            m.load("fx/main.json", ParticleEffect.class, p);
            m.finishLoading();
            assertTrue(m.isLoaded("fx/sub.json"));
            ParticleEffect fx = m.get("fx/main.json", ParticleEffect.class);
            Field f = ParticleEffect.class.getDeclaredField("emitters");
            f.setAccessible(true);
            ParticleEmitter e = ((c2.a_2<ParticleEmitter>) f.get(fx)).get(0);
            assertEquals("sparks", e.name);
            assertSame(m, e.emitter.manager);
            assertSame(m, e.influencers.get(0).manager);
            assertSame(fx, e.renderer.resources.resource);
            assertSame(fx, later.resources.resource);
            assertSame(match, e.renderer.batch);

            // plain.json has no dependency and is expected to load even though bad.json, queued
            // after it, makes finishLoading throw with the unknown type in the message.
            m.load("plain.json", ParticleEffect.class, new ParticleEffectLoader.ParticleEffectParameter());
            m.load("bad.json", ParticleEffect.class, null);
            c2.i_2 err = assertThrows(c2.i_2.class, m::finishLoading);
            assertTrue(m.isLoaded("plain.json"));
            assertTrue(err.getMessage().contains("no.Such"));
        } finally {
            a1.i_2.e = old;
        }
    }
}
