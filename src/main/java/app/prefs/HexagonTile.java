/*
 * One hexagon of the honeycomb, with a lower and an upper flat hexagon and two glow wire models at
 * the same two positions. The constructor places the tile on a staggered grid from its index and
 * count and fixes its angle and colour-phase values. applyBlend sets the lower and upper colours
 * from the colour settings. update runs each frame: it moves the upper tile according to the pulse
 * setting, eases the touch pulse, mixes in the touch colour, and sends axes, positions and tints
 * either to the flat hexagons or to the glow models, depending on flatTiles.
 */
package app.prefs;

import com.solrinia.holographlw.Assets;

import com.badlogic.gdx.math.MathUtils;

import color.ColorInterpolator;
import color.InterpolationSpace;

import geometry.VectorUtils;

public class HexagonTile {
    final int index;
    final int count;
    final x1.l_2 position;
    final x1.l_2 lowerPosition;
    final float rotationAngle;
    /**
     * True when index mod 3 is 0 or 1, and read only by the Rings colour mode.
     */
    final boolean blendFlag;
    /**
     * Set to 0, 0.5 or 1 from index mod 3, and used as the blend factor in Alternating mode.
     */
    final float phaseOffset;
    final x1.l_2 direction;
    final float randomAngle;
    final boolean alternateMode;
    final m1.a_2 lowerHexagon;
    final m1.a_2 upperHexagon;
    final ObjModel lowerGlow;
    final ObjModel upperGlow;
    final i1.b_2 lowerColor = new i1.b_2();
    final i1.b_2 upperColor = new i1.b_2();
    float glowStrength;
    private static final x1.l_2 tempStart = new x1.l_2();
    private static final x1.l_2 tempEnd = new x1.l_2();
    private static final i1.b_2 tempBlend = new i1.b_2();
    /**
     * The touch pulse stays within 0 to 8. It rises while expanding is true and decays toward 0
     * otherwise.
     */
    float pulse;
    boolean expanding;

    public HexagonTile(Assets assets, int index, int count) {
        this(assets, index, count, false);
    }

    public HexagonTile(Assets assets, int index, int count, boolean isAlternate) {
        this.index = index;
        this.count = count;
        this.alternateMode=isAlternate;

        // Columns are 3.4 units apart and odd indices shift left by 1.7. For example, count 2 and
        // index 3 give x = 6.8 - 1.7 = 5.1 and y = 3.
        float x = (count*3.4f) - (index%2==0?0f:1.7f);
        float y = index;
        float z = 0f;

        this.position = new x1.l_2(x,y,z);

        // The lower layer sits 0.6 below the upper one in z.
        this.lowerPosition = new x1.l_2(x,y,-0.6f);

        // For example, index 1 and count 0 give 0.44 - 0.05 - 0.7 = -0.31, so rotationAngle ≈
        // -0.974.
        float rotation = 0.44f - (index*0.05f) + (count*0.14f);
        rotation -= index%2!=0?0.7f:0;

        this.rotationAngle = rotation*MathUtils.PI;

        // Adding 3 before the second modulo keeps the result in 0 to 2 for negative indices; index
        // -1 gives 2.
        int mod3 = (index%3+3)%3;

        this.blendFlag = mod3!=2;
        this.phaseOffset = mod3*0.5f;
        this.direction = new x1.l_2();
        // This per-tile phase is used only when pulseType is 2.
        this.randomAngle = x1.f_2.i(MathUtils.PI2);

        float hexSize = 2.271034f;

        this.lowerHexagon = m1.a_2.b(hexSize, hexSize, assets.hexagonTR, 1, 1);
        this.lowerHexagon.g(this.lowerPosition);
        this.lowerHexagon.h(HexagonScene.UP_AXIS, HexagonScene.LEFT_AXIS);

        this.upperHexagon = m1.a_2.b(hexSize, hexSize, assets.hexagonTR, 1, 1);
        this.upperHexagon.g(this.position);
        this.upperHexagon.h(HexagonScene.UP_AXIS, HexagonScene.LEFT_AXIS);


        this.lowerGlow = new ObjModel(assets.wireModel, assets.glowLineTR, this.lowerPosition);

        this.upperGlow = new ObjModel(assets.wireModel, assets.glowLineTR, this.position);
    }

    public void update(float time, float deltaTime){
        // pulseType 2 drives the g component of position from each tile's own phase, 1 drives it
        // from rotationAngle, and any other value holds it at 0.
        switch(HoneycombSettings.pulseType)
        {
            case 2:
                this.position.g = (HoneycombSettings.pulseStrength * x1.f_2.k(this.randomAngle+time));
                break;
            case 1:
                this.position.g = (HoneycombSettings.pulseStrength * x1.f_2.k(this.rotationAngle + time));
                break;
            default:
                this.position.g = 0;
        }
        if(this.expanding){
            // The pulse rises at 40 per second up to 8, so a full rise takes 0.2 s, and falls at
            // 20 per second, so it takes 0.4 s to fall from 8 to 0.
            this.pulse = Math.min(8, this.pulse+deltaTime*40);
        }
        else{
            if(this.pulse>0) {
                this.pulse = Math.max(0, this.pulse-deltaTime*20);
            }
        }

        // glowStrength goes from 0 to 1 as pulse goes from 0 to 8, and stays 0 unless
        // touchColorEnabled is set.
        glowStrength = HoneycombSettings.touchColorEnabled?this.pulse/8:0;
        i1.b_2 blend = this.upperColor;
        if(glowStrength >0){
            // The touch colour is mixed into the shared tempBlend rather than into upperColor, so
            // blend is valid only until the next tile's update overwrites tempBlend.
            blend=tempBlend.j(this.upperColor).e(HoneycombSettings.TOUCH_COLOR, glowStrength);
        }
        if(HoneycombSettings.flatTiles){
            x1.l_2 axis1, axis2;
            if(!HoneycombSettings.touchEnabled){
                axis1 = HexagonScene.UP_AXIS;
                axis2 = HexagonScene.LEFT_AXIS;
            }
            else{
                // With touch on, both axes are rotated about direction by the pulse value.
                // tempStart and tempEnd are static, so these axes hold only until the next tile's
                // update.
                axis1 = VectorUtils.rotate(tempStart.o(HexagonScene.UP_AXIS), this.direction, this.pulse);
                axis2 = VectorUtils.rotate(tempEnd.o(HexagonScene.LEFT_AXIS), this.direction, this.pulse);
            }
            this.upperHexagon.h(axis1, axis2);
            this.upperHexagon.g(this.position);
            // Both layers get blend, which is built from upperColor, so lowerColor is not read
            // here.
            this.lowerHexagon.f(blend);
            this.upperHexagon.f(blend);
        }
        else{
            if(HoneycombSettings.touchEnabled){
                this.upperGlow.setPivot(this.direction);
                this.upperGlow.angle = this.pulse;
            }
            else{
                this.upperGlow.angle=0;
            }
            // The upper glow's origin is copied from position every frame, while this method
            // leaves the lower glow's origin untouched.
            this.upperGlow.origin.o(this.position);

            this.upperGlow.tint.j(blend);
            this.lowerGlow.tint.j(blend);

        }

    }

    public void applyBlend(float startOffset, float endOffset){
        // secondColorMode applies only when there are exactly two colours; any other count gives
        // the tile the base colours.
        if(HoneycombSettings.colorCount==2){
            switch(HoneycombSettings.secondColorMode){
                case BlendFromLeft:
                    // Fraction of the way from startOffset to endOffset, capped at 1 but not
                    // floored; index 5 over 0..10 gives 0.5.
                    float blendFactor = Math.min(1, (index - startOffset) / (endOffset - startOffset));
                    // If startOffset equals endOffset, the division yields infinity and the factor
                    // becomes 1, or NaN when index also equals startOffset.
                    ColorInterpolator.interpolate(this.lowerColor.j(HoneycombSettings.BASE_COLOR), HoneycombSettings.SECOND_COLOR, blendFactor, InterpolationSpace.DegammaLmsCompressed, false);
                    ColorInterpolator.interpolate(this.upperColor.j(HoneycombSettings.BASE_COLOR_BLENDED), HoneycombSettings.SECOND_COLOR_BLENDED, blendFactor, InterpolationSpace.DegammaLmsCompressed, false);
                    break;
                case Alternating:
                    ColorInterpolator.interpolate(this.lowerColor.j(HoneycombSettings.BASE_COLOR), HoneycombSettings.SECOND_COLOR, this.phaseOffset, InterpolationSpace.DegammaLmsCompressed, false);
                    ColorInterpolator.interpolate(this.upperColor.j(HoneycombSettings.BASE_COLOR_BLENDED), HoneycombSettings.SECOND_COLOR_BLENDED, this.phaseOffset, InterpolationSpace.DegammaLmsCompressed, false);
                    break;
                case Rings:
                    this.lowerColor.j(this.blendFlag?HoneycombSettings.SECOND_COLOR:HoneycombSettings.BASE_COLOR);
                    this.upperColor.j(this.blendFlag?HoneycombSettings.SECOND_COLOR_BLENDED:HoneycombSettings.BASE_COLOR_BLENDED);
                    break;
                // Any other mode returns without changing either colour, so both keep their
                // earlier values.
                default:
                    break;
            }

            return;
        }
        this.lowerColor.j(HoneycombSettings.BASE_COLOR);
        this.upperColor.j(HoneycombSettings.BASE_COLOR_BLENDED);
    }

    @Override
    public String toString(){
        // Prints count before index, so count 2 and index 3 give [2, 3].
        return String.format("[%s, %s]", this.count, this.index);
    }

}
