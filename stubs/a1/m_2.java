// Stand-in for libGDX's InputMultiplexer, under the short name the code calls: each event goes
// to the processors in order until one handles it.
package a1;

public class m_2 implements n_2 {
    private final n_2[] processors;

    /**
     * The processor list is fixed once built here, whereas libGDX's InputMultiplexer can also add,
     * remove and replace processors after construction.
     */
    public m_2(n_2... processors) {
        this.processors = processors.clone();
    }

    @Override
    public boolean a(int x, int y, int pointer, int button) {
        for (n_2 p : processors) {
            if (p.a(x, y, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean b(int x, int y) {
        for (n_2 p : processors) {
            if (p.b(x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean c(int x, int y, int pointer, int button) {
        for (n_2 p : processors) {
            if (p.c(x, y, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean h(int x, int y, int pointer) {
        for (n_2 p : processors) {
            if (p.h(x, y, pointer)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean g(float amountX, float amountY) {
        for (n_2 p : processors) {
            if (p.g(amountX, amountY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean f(int keycode) {
        for (n_2 p : processors) {
            if (p.f(keycode)) {
                return true;
            }
        }
        return false;
    }
}
