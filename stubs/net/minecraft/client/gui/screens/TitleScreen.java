// Stand-in for Minecraft's title screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class TitleScreen extends Screen {
	private static final Identifier LOGO = Identifier.fromNamespaceAndPath("minecraft", "textures/gui/title/minecraft.png");
	private int buttonTop;

	public TitleScreen() {
		super(Component.literal("Title"));
	}

	@Override
	protected void init() {
		buttonTop = height / 4 + 48;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		graphics.blit(RenderPipelines.GUI_TEXTURED, LOGO, width / 2 - 128, 30, 0.0F, 0.0F, 256, 44, 256, 64);
		for (int i = 0; i < 4; i++) {
			// Plain grey fills, not the game's labelled button widgets.
			graphics.fill(width / 2 - 100, buttonTop + i * 24, width / 2 + 100, buttonTop + i * 24 + 20, 0xFF6F6F6F);
		}
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
	}
}
