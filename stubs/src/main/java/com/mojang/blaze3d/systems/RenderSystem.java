// Stand-in for blaze3d (com.mojang.blaze3d.systems): GPU render state; without a GPU every call is a no-op.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void blendFunc(int srcFactor, int dstFactor) {
    }

    public static void disableDepthTest() {
    }

    public static void resetTextureMatrix() {
    }

    public static void setShader(Supplier<?> program) {
    }

    public static void setShaderTexture(int slot, int textureId) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
