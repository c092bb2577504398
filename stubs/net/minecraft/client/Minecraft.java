// Stand-in for the Minecraft client: its screen, overlay and a game loop printing each frame.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.LoadingOverlay;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.util.Util;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Gui gui = new Gui();
	private final SoundManager soundManager = new SoundManager();
	public Screen screen;
	public ClientLevel level;
	private Overlay overlay;
	/**
	 * The GUI size is fixed here, whereas the real client takes it from the window's scaled size.
	 */
	private int width = 427;
	private int height = 240;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public Overlay getOverlay() {
		return overlay;
	}

	public void setOverlay(Overlay overlay) {
		this.overlay = overlay;
	}

	/**
	 * Null just clears the screen here. The real client puts up a title screen when no world is
	 * loaded and first calls removed on the old screen.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(width, height);
		}
	}

	/** Args: --width and --height of the GUI, --seconds to run. */
	public static void main(String[] args) throws InterruptedException {
		Minecraft mc = INSTANCE;
		long seconds = 12;
		for (int i = 0; i + 1 < args.length; i += 2) {
			int value = Integer.parseInt(args[i + 1]);
			switch (args[i]) {
				case "--width" -> mc.width = value;
				case "--height" -> mc.height = value;
				case "--seconds" -> seconds = value;
				default -> throw new IllegalArgumentException(args[i]);
			}
		}
		long start = Util.getMillis();
		// The startup load takes a second; then the first screen is set.
		mc.setOverlay(new LoadingOverlay(mc, () -> Util.getMillis() - start >= 1000, () -> mc.setScreen(new TitleScreen())));
		while (Util.getMillis() - start < seconds * 1000) {
			if (mc.screen != null) {
				mc.screen.tick();
			}
			Object showing = mc.overlay != null ? mc.overlay : mc.screen;
			GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(mc.width, mc.height);
			if (mc.overlay != null) {
				mc.overlay.extractRenderState(graphics, 0, 0, 0.0F);
			} else {
				mc.screen.extractRenderStateWithTooltipAndSubtitles(graphics, 0, 0, 0.0F);
			}
			System.out.println(Util.getMillis() - start + " ms " + showing.getClass().getSimpleName() + ": " + String.join("; ", graphics.drawn));
			Thread.sleep(50);
		}
	}
}
