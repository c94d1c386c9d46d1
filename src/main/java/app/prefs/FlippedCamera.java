/*
 * A camera that mirrors its output when either mirror setting is on. After the parent update, d is
 * multiplied by a scale of -1 on each mirrored axis, then f is set to d times e.
 */
package app.prefs;

import com.badlogic.gdx.math.Matrix4;

public class FlippedCamera extends i1.i_2 {
    private final Matrix4 flipMatrix = new Matrix4();

    @Override
    public void e(boolean adjustViewport){
        super.e(adjustViewport);
        // With both settings off, the parent's result is kept unchanged.
        if(!HoneycombSettings.mirrorModeHorizontal && !HoneycombSettings.mirrorModeVertical){
            return;
        }
        float horizontalScale = HoneycombSettings.mirrorModeHorizontal ? -1f : 1f;
        float verticalScale = HoneycombSettings.mirrorModeVertical ? -1f : 1f;
        flipMatrix.idt().scale(horizontalScale, verticalScale, 1.0f);
        d.mul(flipMatrix);
        Matrix4 combinedMatrix=f.set(d);

        combinedMatrix.mul(e);

    }
}
