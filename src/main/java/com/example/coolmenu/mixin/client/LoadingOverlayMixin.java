package com.example.coolmenu.mixin.client;

import com.example.coolmenu.client.MenuState;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.LoadingOverlay;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LoadingOverlay.class)
public abstract class LoadingOverlayMixin extends Overlay {
    private static final Identifier COOLMENU_LOADING_ICON = Identifier.fromNamespaceAndPath("coolmenu", "textures/gui/loading/icon.png");
    @Shadow @Final private Minecraft minecraft;
    @Shadow private long fadeOutStart;
    @Shadow @Final private BooleanSupplier loaded;
    @Shadow @Final private Runnable onFinish;

    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
    private void coolmenu$replaceLoadingOverlay(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Only hijack the very first startup overlay; respond like vanilla for reloads.
        if (!MenuState.startupOverlayActive) {
            return;
        }

        int width = graphics.guiWidth();
        int height = graphics.guiHeight();
        long time = Util.getMillis();

        // Start the fade-out and finish loading, as the cancelled vanilla body would.
        if (this.fadeOutStart == -1L && this.loaded.getAsBoolean()) {
            this.fadeOutStart = time;
            this.onFinish.run();
        }

        // Seconds since the fade-out began, or -1 while not fading out.
        float fadeOutAnim = this.fadeOutStart > -1L ? (time - this.fadeOutStart) / 1000.0F : -1.0F;
        // fadeOutStart of -1 means no fade has started; anything else means fading.
        boolean fadingOut = fadeOutAnim >= 0.0F;

        if (fadingOut) {
            // With no screen open, only the deferred subtitles are extracted, matching vanilla.
            if (this.minecraft.screen != null) {
                // Render the underlying UI while the overlay fades (vanilla behavior).
                this.minecraft.screen.extractRenderStateWithTooltipAndSubtitles(graphics, mouseX, mouseY, partialTick);
            } else {
                this.minecraft.gui.extractDeferredSubtitles();
            }
            // Moves to a new stratum so the black fill and icon draw above the screen beneath.
            graphics.nextStratum();
        }

        // Alpha falls from 1 to 0 over the first fade-out second; example: 0.25 s gives about
        // 0.75, so bgAlpha 192.
        float blackAlphaFactor = fadingOut ? 1.0F - Mth.clamp(fadeOutAnim, 0.0F, 1.0F) : 1.0F;
        int bgAlpha = Mth.ceil(blackAlphaFactor * 255.0F);
        graphics.fill(0, 0, width, height, ARGB.color(bgAlpha, 0, 0, 0));

        // Draw the 48px loading icon with a 16px margin.
        int size = 48;
        int margin = 16;
        // The icon fades together with the black background.
        int iconColor = ARGB.white(blackAlphaFactor);
        // Blit at bottom-right with margin.
        graphics.blit(
            RenderPipelines.GUI_TEXTURED,
            COOLMENU_LOADING_ICON,
            width - size - margin, height - size - margin,
            0.0F, 0.0F,
            size, size,
            size, size,
            iconColor
        );

        // Alpha is already zero after one second; the overlay stays, invisible, until two seconds.
        if (fadeOutAnim >= 2.0F) {
            // Remove the overlay two seconds after the fade-out began.
            MenuState.startupOverlayActive = false;
            this.minecraft.setOverlay(null);
        }

        // Always skips vanilla rendering while the startup overlay is active.
        ci.cancel();
    }
}
