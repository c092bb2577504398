package com.example.coolmenu.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Applies the shared menu background to out-of-world menus other than the title screen. */
@Mixin(Screen.class)
public class ScreenMenuBackgroundMixin {
	private static final Identifier COOLMENU_BG = Identifier.fromNamespaceAndPath("coolmenu", "textures/gui/backgrounds/menu_bg.png");

	@Inject(method = "extractMenuBackground", at = @At("HEAD"), cancellable = true)
	private void coolmenu$replaceMenuBackground(GuiGraphicsExtractor graphics, CallbackInfo ci) {
		// Leave the title screen untouched so its bespoke animation stays intact.
		if ((Object)this instanceof TitleScreen) {
			return;
		}

		// Skip in-game menus; only target the main menu/out-of-world sessions.
		if (Minecraft.getInstance().level != null) {
			return;
		}

		int width = graphics.guiWidth();
		int height = graphics.guiHeight();
		// The whole image is stretched onto the full GUI size, whatever the image's aspect ratio.
		graphics.blit(RenderPipelines.GUI_TEXTURED, COOLMENU_BG, 0, 0, 0.0F, 0.0F, width, height, width, height);
		// Cancelling skips vanilla's own menu background.
		ci.cancel();
	}

	// Replace the blurred background with the same image.
	@Inject(method = "extractBlurredBackground", at = @At("HEAD"), cancellable = true)
	private void coolmenu$replaceBlurredBackground(GuiGraphicsExtractor graphics, CallbackInfo ci) {
		// Leave the title screen untouched so its bespoke animation stays intact.
		if ((Object)this instanceof TitleScreen) {
			return;
		}

		// Skip in-game menus; only target the main menu/out-of-world sessions.
		if (Minecraft.getInstance().level != null) {
			return;
		}

		int width = graphics.guiWidth();
		int height = graphics.guiHeight();
		graphics.blit(RenderPipelines.GUI_TEXTURED, COOLMENU_BG, 0, 0, 0.0F, 0.0F, width, height, width, height);
		ci.cancel();
	}
}
