// Stand-in for Minecraft's screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class Screen {
	public int width;
	public int height;

	/**
	 * The title is dropped, unlike the game's Screen, which keeps it for getTitle.
	 */
	protected Screen(Component title) {
	}

	public final void init(int width, int height) {
		this.width = width;
		this.height = height;
		init();
	}

	protected void init() {
	}

	public void tick() {
	}

	public boolean isPauseScreen() {
		return true;
	}

	public final void extractRenderStateWithTooltipAndSubtitles(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		graphics.nextStratum();
		extractBackground(graphics, mouseX, mouseY, partialTick);
		graphics.nextStratum();
		extractRenderState(graphics, mouseX, mouseY, partialTick);
	}

	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		extractBlurredBackground(graphics);
		extractMenuBackground(graphics);
	}

	protected void extractBlurredBackground(GuiGraphicsExtractor graphics) {
		graphics.drawn.add("blur");
	}

	protected void extractMenuBackground(GuiGraphicsExtractor graphics) {
		graphics.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("minecraft", "textures/gui/menu_background.png"), 0, 0, 0.0F, 0.0F, width, height, 32, 32);
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
	}
}
