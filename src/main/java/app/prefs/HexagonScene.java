/*
 * Drives the hexagon wallpaper. It fills tiles with a fixed or zoom-generated grid, sets the
 * camera each frame from scroll, tilt and touch state, and draws the tiles through batch and the
 * instanced tileModel before postProcessor runs. Set-up is spread over several frames. create()
 * sets needsInit. The next render() only clears and sets initialized. The render() after that
 * calls reloadAssets and then resize(), and resize() builds the layout. All tuning comes from the
 * static fields of HoneycombSettings, which the Listener callback refreshes. Pointer-0 input
 * through h or a marks the closest tile as expanding, and c clears that mark.
 */
package app.prefs;

import android.opengl.GLES20;

import com.badlogic.gdx.math.MathUtils;

import com.solrinia.holographlw.Assets;

import w1.j_2;

/**
 * Scene that owns the hexagon tiles, the camera and the per-frame drawing. The tiles, assets,
 * batch and shaders are created lazily on the first frames after create(), not in the constructor.
 */
public class HexagonScene extends wallpaper.WallpaperScene {

    public static final x1.l_2 UP_AXIS = new x1.l_2(0, 0, 1);
    public static final x1.l_2 LEFT_AXIS = new x1.l_2(-1, 0, 0);
    /**
     * Uploaded as u_lightPosition to the lit hexagon shader on every renderTiles call.
     */
    public static final x1.l_2 LIGHT_POSITION = new x1.l_2(2, 0.67f, 4);

    /**
     * Built from (0,0,1) and the origin. handleTouch passes it to x1.e_2.a, together with the
     * camera's result for the touch, to fill hitPoint.
     */
    private final static x1.h_2 GROUND_PLANE = new x1.h_2(new x1.l_2(0,0,1), new x1.l_2(0,0,0));
    /**
     * Static scratch objects shared by every scene instance. applyCamera and findClosestTile
     * overwrite them on each call, so nothing may rely on their contents between calls.
     */
    private final static x1.k_2 TEMP_VECTOR2 = new x1.k_2();
    private final static x1.l_2 TEMP_VECTOR = new x1.l_2();

    /**
     * Receives preference reloads and per-frame updates from the scene.
     */
    public interface Listener {
        void onReset();
        void onUpdate(float deltaTime);
    }
    private Listener callback;

    private wallpaper.ColorsListener listener;
    Assets assets;
    m1.b_2 batch;
    BackgroundRenderer renderer;
    /**
     * Last pointer-0 coordinates written by inputHandler and read by handleTouch.
     */
    public float touchX, touchY;
    /**
     * The tile currently flagged as expanding. handleTouch clears the old tile before it picks a
     * new one, so at most one tile is flagged.
     */
    HexagonTile selectedTile;
    /**
     * The range passed to each tile's applyBlend. It is -1..4 for the fixed level. For a generated
     * grid it is firstColumn..radius, for example -20..77 in landscape at zoom 10.
     */
    private float startOffset, endOffset;
    private final x1.l_2 hitPoint = new x1.l_2();

    private final FlippedCamera camera = new FlippedCamera();
    instancing.InstancedBatch<HexagonModel> tileModel;

    /**
     * Set in resize() as width > height. A change in this value triggers generateLayout.
     */
    boolean landscape;
    boolean touchDisabled = false;
    final c2.a_2<HexagonTile> tiles = new c2.a_2<>();
    wallpaper.PostProcessor postProcessor;
    public final boolean mirrorEnabled;

    /**
     * Kept below one pulse period, 2π / pulseSpeed, so pulsePhase stays in the range 0..2π.
     */
    float timeAccumulator = 0;
    /**
     * True only until the first resize() call, so that call always builds a layout.
     */
    boolean firstLayout = true;
    /**
     * Toggled by the P key on Desktop. While it is set, render() hands a zero delta to the
     * callback, to the tiles and to postProcessor.
     */
    boolean frameLimited = false;
    /**
     * Set by create(). Cleared by reloadAssets before it calls resize(), because resize() returns
     * early while this is set.
     */
    boolean needsInit;
    /**
     * False from create() until the first render() after it has cleared the screen.
     */
    boolean initialized;

    /**
     * mirror is fixed for the life of the scene. When it is true, applyCamera always takes the
     * fixed-camera branch and ignores tilt and scroll.
     */
    public HexagonScene(Listener newCallback, boolean mirror) {
        callback = newCallback;
        mirrorEnabled = mirror;
    }

    @Override
    public void pause() {
        // Nothing
    }

    @Override
    public void resume() {
        // Nothing
    }

    /**
     * Fixed layout used when zoom is 0, and also on Desktop during reloadAssets. It builds ten
     * tiles with three arguments and twelve with a true fourth argument, then sets the blend range
     * to -1..4.
     */
    private void buildLevel() {
        tiles.clear();
        tiles.a(new HexagonTile(assets, 4, -1));
        tiles.a(new HexagonTile(assets, 3, 0));
        tiles.a(new HexagonTile(assets, 4, 0));
        tiles.a(new HexagonTile(assets, 1, 0));
        tiles.a(new HexagonTile(assets, 2, 0));
        tiles.a(new HexagonTile(assets, 3, 1));
        tiles.a(new HexagonTile(assets, -1, 0));
        tiles.a(new HexagonTile(assets, 0, 0));
        tiles.a(new HexagonTile(assets, 1, 1));
        tiles.a(new HexagonTile(assets, -1, 1));

        tiles.a(new HexagonTile(assets, 9, 0, true));
        tiles.a(new HexagonTile(assets, 7, -1, true));
        tiles.a(new HexagonTile(assets, 6, -2, true));
        tiles.a(new HexagonTile(assets, 14, -1, true));
        tiles.a(new HexagonTile(assets, 18, -1, true));
        tiles.a(new HexagonTile(assets, 20, -2, true));
        tiles.a(new HexagonTile(assets, 22, -3, true));
        tiles.a(new HexagonTile(assets, 20, -3, true));
        tiles.a(new HexagonTile(assets, 13, -5, true));
        tiles.a(new HexagonTile(assets, 30, -5, true));
        tiles.a(new HexagonTile(assets, 25, -6, true));
        tiles.a(new HexagonTile(assets, 32, -6, true));

        startOffset = -1;
        endOffset = 4;
    }

    /**
     * Pushes the current blend range to every tile. This must run after startOffset or endOffset
     * change, or after the colour scheme changes.
     */
    private void refreshTiles() {
        for (HexagonTile tile : tiles) {
            tile.applyBlend(startOffset, endOffset);
        }
    }

    /**
     * Rebuilds the tiles from HoneycombSettings.zoom. Any zoom other than 0 produces a generated
     * grid whose shape depends on the orientation chosen in resize().
     */
    private void generateLayout() {
        if (HoneycombSettings.zoom == 0) {
            buildLevel();
            refreshTiles();
            return;
        }

        tiles.clear();

        // At zoom 10: rows -33..1, columns -20..320, radius 77.
        if (landscape) {
            int firstColumn = Math.round(HoneycombSettings.zoom * -2);
            float radius = Math.round((HoneycombSettings.zoom + 1) * 7);
            int lastColumn = Math.round(HoneycombSettings.zoom * 32);
            for (int j = Math.round((HoneycombSettings.zoom + 1) * -3); j <= 1; j++) {
                for (int i = firstColumn; i <= lastColumn; i++) {
                    // A cell that fails the first test, which is built from |i| / radius clamped
                    // to 0..1, never gets a normal tile. It gets a true-flagged tile only when the
                    // second test, with 0.03, passes.
                    if (!x1.f_2.j(1 - x1.d_2.G.a(
                            x1.f_2.a(Math.abs(i) / radius, 0, 1)))) {
                        if (x1.f_2.j(0.03f)) {
                            tiles.a(new HexagonTile(assets, i, j, true));
                        }
                        continue;
                    }
                    tiles.a(new HexagonTile(assets, i, j, false));
                }
            }
            // The blend range ends at radius, not at lastColumn, so it covers only part of the
            // grid's width.
            startOffset = firstColumn;
            endOffset = radius;
        } else {
            // Portrait. At zoom 10: rows -8..1, columns -4..80, radius 41.
            int firstRow = Math.round(-0.8f * HoneycombSettings.zoom);
            int firstColumn = Math.round(-0.4f * (HoneycombSettings.zoom + 1));
            float radius = Math.round(3.75f * (HoneycombSettings.zoom + 1));
            int lastColumn = Math.round(8 * HoneycombSettings.zoom);
            for (int j = firstRow; j <= 1; j++) {
                for (int i = firstColumn; i <= lastColumn; i++) {
                    // The portrait test differs from the landscape one: it squares distOut, and
                    // its fallback test uses 0.15 instead of 0.03.
                    float distOut = 1 - x1.d_2.G.a(
                            x1.f_2.a(Math.abs(i) / radius, 0, 1));
                    if (!x1.f_2.j(distOut * distOut)) {
                        if (x1.f_2.j(0.15f)) {
                            tiles.a(new HexagonTile(assets, i, j, true));
                        }
                        continue;
                    }
                    tiles.a(new HexagonTile(assets, i, j, false));
                }
            }
            startOffset = firstColumn;
            endOffset = radius;
        }
        refreshTiles();
    }

    /**
     * Rebuilds the camera from scratch on every frame. The branch picks the starting value of
     * camera.a and the two angles. camera.c and camera.b are then reset, and camera.c(...) is
     * called with xRotation on axis (1,0,0), then yRotation on (0,1,0), then a fixed 98 on
     * (0,0,1). Finally camera.a is adjusted by vectors from camera.b and camera.c scaled by zoom
     * and 0.38 × zoom.
     */
    private void applyCamera(float pseudoOffset, float xOffset, float tilt, boolean flip) {
        float xRotation = 30.0f;
        float yRotation = -16.0f;
        // Mirror mode, or a restrict setting of 0, keeps xRotation at 30 and ignores tilt, touch
        // and scroll.
        if (HoneycombSettings.cameraRestrictDisabled || mirrorEnabled) {
            if (landscape)
            {
                camera.a.n(2.2f, 1.0f, 3.0f);
                yRotation = -8.0f;
            } else {
                camera.a.n(3.4f, 0.5f, 4.0f);
            }
        } else {
            float xRotationMod;
            if (HoneycombSettings.tiltEnabled && !mirrorEnabled)
            {
                xRotationMod = tilt - 0.5f;
            } else {
                xRotationMod = 0;
            }

            // With tilt, tilt 0 gives 52.5 and tilt 1 gives 7.5. Without tilt the value stays at
            // 30.
            xRotation = 30 - 45 * xRotationMod;
            // touchDisabled pins the value at 0.5, which makes the yRotation offset zero.
            // Otherwise the value is the pseudo or real scroll offset, and flip mode mirrors it to
            // 1 − value.
            float yRotationMod;
            if (touchDisabled) {
                yRotationMod = 0.5f;
            } else if (HoneycombSettings.pseudoScrolling) {
                yRotationMod = pseudoOffset;
            } else {
                yRotationMod = xOffset;
            }
            if (flip) {
                yRotationMod = 1f - yRotationMod;
            }
            if (landscape)
            {
                camera.a.n(2.2f - 3*xRotationMod, -1.1f, 3.0f);
                // Example with cameraRestrictMaxY at 60: yRotationMod 1 gives -16 − 60·0.5 = -46,
                // and yRotationMod 0 gives 14. Portrait with MinY at 65 spans -64.5 to 0.5.
                yRotation = -16.0f - HoneycombSettings.cameraRestrictMaxY * (yRotationMod - 0.5f);
            } else {
                camera.a.n(3.4f - 5*xRotationMod, -1.1f, 4.0f);
                yRotation = -32.0f - HoneycombSettings.cameraRestrictMinY * (yRotationMod - 0.5f);
            }
        }
        camera.c.n(0.0f, 1.0f, 0.0f);
        camera.b.n(0.0f, 0.0f, -1.0f);
        camera.c(xRotation, 1.0f, 0.0f, 0.0f);
        camera.c(yRotation, 0.0f, 1.0f, 0.0f);
        camera.c(98.0f, 0.0f, 0.0f, 1.0f);
        // At zoom 10 the two scale factors are 10 and 3.8. At zoom 0 both adjustments vanish.
        camera.a.q(TEMP_VECTOR.o(camera.b).m(1.0f * HoneycombSettings.zoom));
        camera.a.b(TEMP_VECTOR.o(camera.c).m(1.0f * HoneycombSettings.zoom * 0.38f));
        camera.e(true);
    }

    /**
     * assets, renderer, batch and tileModel exist only after reloadAssets has run, and postProcessor
     * only after create().
     */
    @Override
    public void dispose() {
        assets.dispose();
        renderer.dispose();
        batch.dispose();
        postProcessor.dispose();
        tileModel.dispose();
    }

    @Override
    public void setTouchDisabled(boolean disable) {
        touchDisabled = disable;
    }

    @Override
    public void setColorsListener(wallpaper.ColorsListener newListener) {
        listener = newListener;
    }

    @Override
    public void render(float unused, float tilt, float xOffset, float pseudoOffset) {
        // The first frame after create() only clears the screen. Asset loading waits for the next
        // frame.
        if (!initialized) {
            a1.i_2.g.n(0, 0, a1.i_2.b.b(), a1.i_2.b.a());
            a1.i_2.g.h(0, 0, 0, 1);
            a1.i_2.g.j0(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            initialized = true;
            return;
        } else if (needsInit) {
            reloadAssets();
            // Uses the current size, because any resize() calls made while needsInit was set were
            // dropped.
            resize(a1.i_2.b.b(), a1.i_2.b.a());
        }
        // A frame delta of 0.5 s is treated as 0.1, so one long frame advances the pulses and the
        // colour blend by at most 0.1.
        float delta = Math.min(a1.i_2.b.d(), 0.1f);
        if (frameLimited) {
            delta = 0;
        }

        // Runs before the clear, so a change the callback makes to BACKGROUND_COLOR shows in this
        // same frame.
        if (callback != null) {
            callback.onUpdate(delta);
        }

        a1.i_2.g.h(
                HoneycombSettings.BACKGROUND_COLOR.r,
                HoneycombSettings.BACKGROUND_COLOR.g,
                HoneycombSettings.BACKGROUND_COLOR.b,
                1);
        a1.i_2.g.j0(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        applyCamera(pseudoOffset, xOffset, tilt, HoneycombSettings.mirrorModeHorizontal);

        // Wrap the accumulated time at one full pulse period.
        timeAccumulator = ((timeAccumulator + delta) %
                (MathUtils.PI2 / HoneycombSettings.pulseSpeed));
        // With pulseSpeed 5 the period is 2π / 5 ≈ 1.257 s, so pulsePhase sweeps 0..2π once every
        // 1.257 s.
        float pulsePhase = timeAccumulator * HoneycombSettings.pulseSpeed;
        for (HexagonTile tile : tiles) {
            tile.update(pulsePhase, delta);
        }

        // Both paths keep the same order. First the lower layer is drawn for every tile, then
        // batch.p, then renderTiles, then the upper layer only for tiles without alternateMode,
        // and a final batch.p.
        if (HoneycombSettings.flatTiles) {
            for (HexagonTile tile : tiles) {
                batch.h(tile.lowerHexagon);
            }
            batch.p();
            renderTiles();
            for (HexagonTile tile : tiles) {
                if (tile.alternateMode) {
                    continue;
                }
                batch.h(tile.upperHexagon);
            }
        } else {
            for (HexagonTile tile : tiles) {
                tile.lowerGlow.render(camera, batch);
            }
            batch.p();
            renderTiles();
            for (HexagonTile tile : tiles) {
                if (tile.alternateMode) {
                    continue;
                }
                tile.upperGlow.render(camera, batch);
            }
        }
        batch.p();

        postProcessor.render(delta);

        wallpaper.FrameRateLimiter.limit(HoneycombSettings.frameRateLimit);
    }

    @Override
    public void resize(int width, int height) {
        // Resizes are ignored until reloadAssets has run. reloadAssets then calls resize() itself.
        if (needsInit) {
            return;
        }
        // Captured before landscape is overwritten, so an orientation change can be detected.
        boolean wasLandscape = landscape;

        camera.j = width;
        camera.k = height;

        landscape = width > height;

        // Rebuild the layout on the first resize or when the orientation changes.
        if (firstLayout || landscape != wasLandscape) {
            generateLayout();
        }
        firstLayout = false;

        // Field of view depends on the orientation
        if (landscape) {
            camera.o = 45;
        } else {
            // The portrait field of view follows the aspect ratio: 1080×1920 gives 67 / 1920 ×
            // 1080 ≈ 37.7.
            camera.o = (67.0f / height) * width;
        }

        // Overrides the 0.001 set in reloadAssets, because resize() runs after it.
        camera.h = 0.1f;
        camera.i = 200.0f;
    }

    @Override
    public void create() {
        // Only marks the scene for a reload. Everything else is rebuilt in render().
        postProcessor = new wallpaper.PostProcessor(1.2f, 1.0f);
        needsInit = true;
        initialized = false;
    }

    /**
     * callback.onReset runs first, so generateLayout reads the freshly loaded zoom. The colour
     * listener is told last, after HoneycombSettings holds the new colours.
     */
    @Override
    public void onSettingsChanged() {
        if (callback != null) {
            callback.onReset();
        }
        refreshTiles();
        generateLayout();
        if (listener != null) {
            listener.onColorsChanged(HoneycombSettings.BACKGROUND_COLOR, HoneycombSettings.BASE_COLOR,
                    HoneycombSettings.SECOND_COLOR);
        }
    }

    /**
     * Calls onReset directly and again through onSettingsChanged(). On Desktop the fixed level is
     * replaced by onSettingsChanged()'s generateLayout unless zoom is 0.
     */
    void reloadAssets() {
        needsInit = false;
        if (callback != null) {
            callback.onReset();
        }

        a1.i_2.g.j(GLES20.GL_DITHER);

        camera.h = 0.001f;
        camera.i = 200.0f;

        // batch is constructed with renderer, so renderer has to exist first.
        renderer = new BackgroundRenderer(camera, false);
        batch = new m1.b_2(80, renderer);
        assets = new Assets();
        renderer.compileShader();
        tileModel = new instancing.InstancedBatch<>(HexagonModel.class, 2000, 0);

        // A new FlippedInputProcessor wrapping inputHandler is registered on every reload, which
        // means after every create().
        a1.i_2.d.b(new FlippedInputProcessor(inputHandler));

        if (a1.i_2.a.f() == a1.c_2.a_2.Desktop) {
            buildLevel();
            refreshTiles();

        }
        onSettingsChanged();
    }

    /**
     * Draws each tile without alternateMode as one instance, using the lit shader and camera.f for
     * the projection. The pulse is passed to rotate only when touchEnabled is on; otherwise the
     * angle is 0.
     */
    public void renderTiles() {
        j_2 shader = assets.litHexagonShader;
        tileModel.setShader(shader);
        tileModel.setProjection(camera.f);
        tileModel.begin();
        shader.T("u_lightPosition", LIGHT_POSITION);
        for (HexagonTile tile : tiles) {
            if (tile.alternateMode) {
                continue;
            }
            tileModel.obtain()
                    .setPosition(tile.position)
                    .rotate(tile.direction, HoneycombSettings.touchEnabled ? tile.pulse : 0)
                    .setColor(tile.lowerColor);
        }
        tileModel.end();
    }

    /**
     * Only pointer 0 is acted on. Any other pointer makes h, a and c return false.
     */
    private final a1.l_2 inputHandler = new a1.l_2() {
        @Override
        public boolean h(int x, int y, int pointer) {
            if (pointer == 0)
            {
                touchX = x;
                touchY = y;
                handleTouch();
                return true;
            }
            return false;
        }

        @Override
        public boolean a(int x, int y, int pointer, int button) {
            if (pointer == 0) {
                touchX = x;
                touchY = y;
                handleTouch();
                return true;
            }
            return false;
        }

        @Override
        public boolean c(int x, int y, int pointer, int button) {
            if (pointer == 0) {
                if (selectedTile != null) {
                    selectedTile.expanding = false;
                }
                selectedTile = null;
                return true;
            }
            return false;
        }

        void handleTouch() {
            // Runs when either flag is set. loadColors sets touchColorEnabled whenever a touch
            // colour is configured.
            if (!HoneycombSettings.touchEnabled && !HoneycombSettings.touchColorEnabled) {
                return;
            }
            x1.e_2.a(camera.a(touchX, touchY), GROUND_PLANE, hitPoint);
            // Releasing the previous tile first keeps at most one tile expanding, even across
            // repeated calls.
            if (selectedTile != null) {
                selectedTile.expanding = false;
            }
            selectedTile = findClosestTile();

            if (selectedTile != null) {
                selectedTile.expanding = true;
                // Rebuilds the tile's direction from hitPoint and the tile position, turns it by
                // HALF_PI with rotateXY, and applies j. renderTiles later passes this direction to
                // rotate.
                geometry.VectorRotation.rotateXY(selectedTile.direction.o(hitPoint)
                                .q(selectedTile.position), MathUtils.HALF_PI)
                        .j();
            }
        }

        // On Desktop each call adds amountY to the int zoom, and the compound assignment truncates
        // the sum: 10 + 0.5 stays 10. The change is not written to preferences, so the next
        // onReset restores the stored zoom.
        @Override
        public boolean g(float amountX, float amountY) {
            super.g(amountX, amountY);
            if (a1.i_2.a.f() == a1.c_2.a_2.Desktop)
            {
                HoneycombSettings.zoom += amountY;
                generateLayout();
            }
            return false;
        }

        // Does nothing off Desktop, and returns false for every key.
        @Override
        public boolean f(int keycode) {
            if (a1.i_2.a.f() != a1.c_2.a_2.Desktop) {
                return false;
            }
            switch (keycode) {
                case 46: // R
                    assets.reloadShader();
                    break;
                case 44: // P
                    frameLimited = !frameLimited;
                    break;
                case 31: // C
                    HoneycombSettings.cycleColorScheme();
                    refreshTiles();
                    break;
            }
            return false;
        }
        // A linear scan over tiles without alternateMode, comparing the first two components of
        // hitPoint and each tile's position via TEMP_VECTOR2. The strict < keeps the first tile
        // found on a tie. The result is null when no tile qualifies or when the best value exceeds
        // 0.80999994.
        private HexagonTile findClosestTile() {
            float closestDistance = Float.MAX_VALUE;
            HexagonTile closestTile = null;
            for (HexagonTile tile : tiles) {
                if (tile.alternateMode) {
                    continue;
                }
                float distance = TEMP_VECTOR2.b(hitPoint.e, hitPoint.f)
                        .c(tile.position.e, tile.position.f)
                        .a();
                if (distance < closestDistance) {
                    closestDistance = distance;
                    closestTile = tile;
                }
            }
            if (closestDistance > 0.80999994f) {
                closestTile = null;
            }
            return closestTile;
        }
    };
}
