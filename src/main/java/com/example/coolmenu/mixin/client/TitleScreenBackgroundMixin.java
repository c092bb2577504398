/*
 * Replaces the title screen background with a looping 494-frame animation and hides parts of the
 * vanilla UI behind it. init stamps a start time that drives both the frame choice and a button
 * fade. At the head of rendering, the current frame fills the screen. At the tail, after vanilla
 * has drawn, the same frame is drawn again over the logo band. During the first 1200 ms it is also
 * drawn over the button area with falling opacity, so the buttons appear to fade in.
 */
package com.example.coolmenu.mixin.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public class TitleScreenBackgroundMixin {
    @Unique
    private static final int FRAME_COUNT = 494; // 0..493
    @Unique
    private static final double FPS = 55.0;
    @Unique
    private static final int BUTTON_FADE_IN_MS = 1200;
    @Unique
    private long coolmenu$startTimeMs;

    @Unique
    private Identifier coolmenu$currentFrameTexture() {
        long elapsed = System.currentTimeMillis() - coolmenu$startTimeMs;
        // The modulo makes the animation loop, and frames here are numbered from 0. For example,
        // 10000 ms gives floor(550) % 494 = 56.
        int index = (int) Math.floor((elapsed * FPS) / 1000.0) % FRAME_COUNT;
        return Identifier.fromNamespaceAndPath("coolmenu", String.format("textures/gui/menu/%d.png", index));
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void coolmenu$initFadeTimer(CallbackInfo ci) {
        // Runs again each time the screen is re-initialised, such as on resize, which restarts
        // both the animation and the button fade.
        coolmenu$startTimeMs = System.currentTimeMillis();
    }

    // Draw the custom background first, before vanilla rendering
    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void coolmenu$drawCustomBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        int w = graphics.guiWidth();
        int h = graphics.guiHeight();
        // Fill opaque black behind the frame
        graphics.fill(0, 0, w, h, 0xFF000000);
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                coolmenu$currentFrameTexture(),
                0, 0,
                0.0F, 0.0F,
                w, h,
                w, h
        );
    }

    // Post-pass: cover the logo band and fade in the buttons
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void coolmenu$postProcessTitleScreen(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        int w = graphics.guiWidth();
        int h = graphics.guiHeight();
        Identifier tex = coolmenu$currentFrameTexture();

        // Redraw the background over the logo band
        int bx0 = w / 2 - 290;
        int bx1 = w / 2 + 290;
        int by0 = 8;
        int by1 = 100;
        // Source UV equals the destination position and the texture size is w by h. The 580 by 92
        // patch therefore lines up exactly with the full-screen frame drawn beneath it.
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                tex,
                bx0, by0,
                bx0, by0,
                bx1 - bx0, by1 - by0,
                w, h
        );

        // Smoothstep fade: the cover over the buttons goes from opaque to transparent
        long elapsed = System.currentTimeMillis() - coolmenu$startTimeMs;
        float t = Math.min(1.0F, elapsed / (float) BUTTON_FADE_IN_MS);
        // Smoothstep 3t² − 2t³: at 300 ms, t = 0.25 gives progress 0.15625, and at 600 ms, t = 0.5
        // gives 0.5.
        float progress = t * t * (3.0F - 2.0F * t);
        float alphaFactor = 1.0F - progress;
        // From 1200 ms on, t is clamped to 1, alpha is exactly 0, and the cover is skipped.
        if (alphaFactor <= 0.0F) {
            return;
        }

        // Cover the button area with the background at the current alpha
        {
            int x0 = w / 2 - 200;
            int x1 = w / 2 + 200;
            int y0 = h / 4 + 20;  // top a bit below band
            // The cover spans 400 by 150 px, starting 20 px below a quarter of the screen height.
            int y1 = h / 4 + 170;
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    tex,
                    x0, y0,
                    x0, y0,
                    x1 - x0, y1 - y0,
                    w, h,
                    ARGB.white(alphaFactor)
            );
        }
    }
}
