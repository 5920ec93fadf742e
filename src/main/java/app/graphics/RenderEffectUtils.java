/*
 * Thin wrappers over Android RenderEffect: createBlur builds a blur of inputEffect whose edges use
 * CLAMP tiling, and applyEffect installs an effect on a RenderNode.
 */
package app.graphics;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

public abstract class RenderEffectUtils {
    public static RenderEffect createBlur(float radiusX, float radiusY, RenderEffect inputEffect) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, inputEffect, Shader.TileMode.CLAMP);
    }

    public static void applyEffect(RenderNode renderNode, RenderEffect effect) {
        renderNode.setRenderEffect(effect);
    }
}
