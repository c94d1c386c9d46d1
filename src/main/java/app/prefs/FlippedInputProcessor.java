/*
 * Passes touch events on to the wrapped processors after mirroring their coordinates: x becomes
 * b() minus x under horizontal mirroring, and y becomes a() minus y under vertical mirroring.
 * Pointer and button values pass through unchanged.
 */
package app.prefs;

public class FlippedInputProcessor extends a1.m_2 {

    public FlippedInputProcessor(a1.n_2... processors){
        super(processors);
    }

    private int flipX(int x){
        // For example, with b() returning 1080, a touch at x 100 is passed on as 980.
        return HoneycombSettings.mirrorModeHorizontal?a1.i_2.b.b()-x:x;
    }

    private int flipY(int y){
        return HoneycombSettings.mirrorModeVertical?a1.i_2.b.a()-y:y;
    }

    @Override
    public boolean a(int x, int y, int pointer, int button){
        return super.a(flipX(x), flipY(y),pointer,button);
    }

    @Override
    public boolean b(int x, int y){
        return super.b(flipX(x),flipY(y));
    }

    @Override
    public boolean c(int x, int y, int pointer, int button){
        return super.c(flipX(x),flipY(y),pointer,button);
    }

    @Override
    public boolean h(int x, int y, int pointer){
        return super.h(flipX(x),flipY(y),pointer);
    }



}
