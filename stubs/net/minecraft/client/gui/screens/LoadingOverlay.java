// Stand-in for Minecraft's loading overlay.
package net.minecraft.client.gui.screens;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

public class LoadingOverlay extends Overlay {
	private static final Identifier LOGO = Identifier.fromNamespaceAndPath("minecraft", "textures/gui/title/logo.png");
	private final Minecraft minecraft;
	private final BooleanSupplier loaded;
	private final Runnable onFinish;
	private long fadeOutStart = -1;

	public LoadingOverlay(Minecraft minecraft, BooleanSupplier loaded, Runnable onFinish) {
		this.minecraft = minecraft;
		this.loaded = loaded;
		this.onFinish = onFinish;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		if (fadeOutStart == -1 && loaded.getAsBoolean()) {
			fadeOutStart = Util.getMillis();
			onFinish.run();
		}
		// Always opaque here. The game's overlay fades this fill and the logo out after loading
		// and draws the screen beneath.
		graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), 0xFFEF323D);
		graphics.blit(RenderPipelines.GUI_TEXTURED, LOGO, graphics.guiWidth() / 2 - 60, graphics.guiHeight() / 2 - 15, 0.0F, 0.0F, 120, 30, 120, 30);
		if (fadeOutStart > -1 && Util.getMillis() - fadeOutStart >= 2000) {
			minecraft.setOverlay(null);
		}
	}
}
