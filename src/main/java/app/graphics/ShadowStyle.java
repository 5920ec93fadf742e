/*
 * Holds a drop shadow's radius, offset and color and applies it to a LayerPaint. applyAlpha folds
 * a parent alpha into the stored color, while applyShadow scales the alpha only for the paint, and
 * transform maps offset and radius through a Matrix.
 */
package app.graphics;

import android.graphics.Color;
import android.graphics.Matrix;

import app.drawing.LayerPaint;

public final class ShadowStyle {
    public float shadowRadius = 0.0f;
    public float shadowDx = 0.0f;
    public float shadowDy = 0.0f;
    public int shadowColor = 0;

    public float[] vector;

    public ShadowStyle(ShadowStyle other) {
        this.shadowRadius = other.shadowRadius;
        this.shadowDx = other.shadowDx;
        this.shadowDy = other.shadowDy;
        this.shadowColor = other.shadowColor;
        // vector is only a scratch buffer for transform, so a copy starts with none and allocates
        // its own.
        this.vector = null;
    }

    /**
     * The paint alpha is the shadow alpha times the clamped parent alpha over 255, truncated:
     * shadow alpha 128 with parent 128 gives about 64.25, so 64; at 0 the shadow layer is cleared.
     */
    public final void applyShadow(int parentAlpha, LayerPaint paint) {
        int alpha = (int) (Color.alpha(this.shadowColor) / 255.0f * MathUtils.clampColor(parentAlpha) / 255.0f * 255.0f);
        if (alpha > 0) {
            int argb = Color.argb(alpha, Color.red(this.shadowColor), Color.green(this.shadowColor), Color.blue(this.shadowColor));
            // Android removes the shadow layer when the radius is 0, so the radius is kept at
            // least Float.MIN_VALUE.
            paint.setShadowLayer(Math.max(this.shadowRadius, Float.MIN_VALUE), this.shadowDx, this.shadowDy, argb);
            return;
        }
        paint.clearShadowLayer();
    }

    public final void applyAlpha(int parentAlpha) {
        // Unlike applyShadow, this rounds and stores the result: alpha 200 with parent 128 gives
        // 100.39, so 100.
        this.shadowColor = Color.argb(Math.round(MathUtils.clampColor(parentAlpha) * ((float) Color.alpha(this.shadowColor)) / 255.0f), Color.red(this.shadowColor), Color.green(this.shadowColor), Color.blue(this.shadowColor));
    }

    public final void transform(Matrix matrix) {
        if (this.vector == null) {
            this.vector = new float[2];
        }
        float[] fArr = this.vector;
        fArr[0] = this.shadowDx;
        fArr[1] = this.shadowDy;
        // mapVectors ignores the matrix translation, so only scale, rotation and skew change the
        // offset.
        matrix.mapVectors(fArr);
        float[] fArr2 = this.vector;
        this.shadowDx = fArr2[0];
        this.shadowDy = fArr2[1];
        this.shadowRadius = matrix.mapRadius(this.shadowRadius);
    }

    public ShadowStyle() {}
}
