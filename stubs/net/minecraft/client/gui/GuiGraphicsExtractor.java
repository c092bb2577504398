// Stand-in for Minecraft's GUI drawing: it records each call.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
	public final List<String> drawn = new ArrayList<>();
	private final int width;
	private final int height;

	public GuiGraphicsExtractor(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public void fill(int x0, int y0, int x1, int y1, int color) {
		drawn.add(String.format("fill %d,%d-%d,%d #%08X", x0, y0, x1, y1, color));
	}

	public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight, -1);
	}

	/**
	 * Textures are found as classpath resources under assets/, whereas the game resolves them
	 * through its loaded resource packs.
	 */
	public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
		// As the game draws its missing texture where the file isn't there.
		boolean found = getClass().getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
		drawn.add(String.format("blit %s%s %d,%d %dx%d uv %.0f,%.0f of %dx%d #%08X", found ? "" : "MISSING ", texture, x, y, width, height, u, v, textureWidth, textureHeight, color));
	}

	public void nextStratum() {
		drawn.add("stratum");
	}
}
