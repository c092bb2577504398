/*
 * Runs the mod end to end and checks what it draws and plays. Each test drives the one shared
 * Minecraft instance or a fresh screen, draws a frame into a recorder that turns each draw call
 * into a text line, and compares those lines or their alpha. shift stands in for waiting: it moves
 * a private clock field back so the code sees that many milliseconds gone. MenuState flags and the
 * Minecraft instance live for the whole run, so a test that depends on a flag sets it first and
 * one that loads a world clears it again.
 */
package com.example.coolmenu;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;

import com.example.coolmenu.client.IntroVideoScreen;
import com.example.coolmenu.client.MenuState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.LoadingOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/** One test a job, run through the stand-in loader with the mixins applied (see LoaderSession). */
class CoolMenuTest {
	/**
	 * The line for one full-screen draw of the mod's menu background at an opaque white tint; each
	 * background pass below records it twice.
	 */
	static final String BG = "blit coolmenu:textures/gui/backgrounds/menu_bg.png 0,0 427x240 uv 0,0 of 427x240 #FFFFFFFF";
	final Minecraft minecraft = Minecraft.getInstance();

	@Test
	void mainEntrypointRegistersTheIntroSound() {
		assertNotNull(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.fromNamespaceAndPath("coolmenu", "intro")));
	}

	@Test
	void startupOverlayShowsTheIconThenFadesOverTheScreenAndLeaves() throws Exception {
		MenuState.startupOverlayActive = true;
		boolean[] loaded = {false};
		// onFinish opens a plain screen, which the intro mixin lets through because it is not a
		// title screen.
		LoadingOverlay overlay = new LoadingOverlay(minecraft, () -> loaded[0], () -> minecraft.setScreen(new Screen(Component.literal("")) {}));
		minecraft.setOverlay(overlay);
		// While loading is unfinished, the mod draws black and a 48x48 icon 16 px in from the
		// right and bottom edges: 427-48-16 = 363 and 240-48-16 = 176.
		assertEquals(List.of("fill 0,0-427,240 #FF000000", "blit coolmenu:textures/gui/loading/icon.png 363,176 48x48 uv 0,0 of 48x48 #FFFFFFFF"), draw(overlay));

		loaded[0] = true;
		// Cleared so the screen seen below is the one onFinish sets during the next draw, which
		// also starts the fade.
		minecraft.screen = null;
		draw(overlay);
		// Half a second into the fade, the screen's background lines come first and the two
		// covering draws sit near alpha 126, about half of 255.
		shift(overlay, "fadeOutStart", 500);
		List<String> drawn = draw(overlay);
		assertEquals(List.of("stratum", BG, BG, "stratum", "stratum"), drawn.subList(0, 5));
		assertEquals(126, alpha(drawn.get(5)), 3);
		assertEquals(126, alpha(drawn.get(6)), 3);

		// With 500 ms already shifted, 1500 ms more makes 2000 since the fade began, and
		// LoadingOverlay removes itself at that point.
		shift(overlay, "fadeOutStart", 1500);
		draw(overlay);
		assertNull(minecraft.getOverlay());
		assertFalse(MenuState.startupOverlayActive);
		// Once the flag is cleared, LoadingOverlay draws its own red fill again.
		assertEquals("fill 0,0-427,240 #FFEF323D", draw(overlay).get(0));
	}

	@Test
	void firstTitleScreenShowsTheIntroWithItsSoundThenTheTitleScreen() throws Exception {
		// Cleared so the redirect happens whatever ran before, because the mixin replaces only the
		// first title screen.
		MenuState.introShown = false;
		minecraft.setScreen(new TitleScreen());
		// setScreen put the intro in place of the title screen, so this cast holds.
		IntroVideoScreen intro = (IntroVideoScreen) minecraft.screen;
		intro.init(427, 240);
		assertEquals(List.of(Identifier.fromNamespaceAndPath("coolmenu", "intro")), minecraft.getSoundManager().played);
		assertEquals("blit coolmenu:textures/gui/intro/1.png 0,0 427x240 uv 0,0 of 427x240 #FFFFFFFF", draw(intro).get(5));

		// After 7560 ms, a tick advances the intro to frame 413.
		shift(intro, "startTimeMs", 7560);
		intro.tick();
		assertTrue(draw(minecraft.screen).get(5).contains("coolmenu:textures/gui/intro/413.png"));
		// 50 ms later the intro opens the title screen, which the mixin now lets through because
		// introShown is set.
		shift(intro, "startTimeMs", 50);
		intro.tick();
		assertInstanceOf(TitleScreen.class, minecraft.screen);
	}

	@Test
	void titleScreenDrawsTheMenuFrameUnderItsOwnAndFadesTheButtonCover() throws Exception {
		TitleScreen title = new TitleScreen();
		title.init(427, 240);
		List<String> drawn = draw(title);
		// Any numbered menu frame matches, so the test does not depend on which frame the clock
		// has reached.
		String frame = "blit coolmenu:textures/gui/menu/\\d+.png ";
		assertEquals("fill 0,0-427,240 #FF000000", drawn.get(4));
		assertTrue(drawn.get(5).matches(frame + "0,0 427x240 uv 0,0 of 427x240 #FFFFFFFF"));
		assertTrue(drawn.get(6).contains("minecraft:textures/gui/title/minecraft.png"));
		// Indices 7 to 10 are TitleScreen's four button fills starting at y 108 (240/4+48). This
		// crop sits behind the logo and is wider than the screen. Its uv equals its position, so
		// it lines up with the full frame at index 5.
		assertTrue(drawn.get(11).matches(frame + "-77,8 580x92 uv -77,8 of 427x240 #FFFFFFFF"));
		// A second crop covers the buttons and starts fully opaque.
		assertTrue(drawn.get(12).matches(frame + "13,80 400x150 uv 13,80 of 427x240 #F.*"));

		// After 600 ms the cover is near alpha 128.
		shift(title, "coolmenu$startTimeMs", 600);
		assertEquals(128, alpha(draw(title).get(12)), 4);
		// After 1200 ms in all the cover is gone, leaving 12 lines.
		shift(title, "coolmenu$startTimeMs", 600);
		assertEquals(12, draw(title).size());
	}

	@Test
	void menuBackgroundReplacesTheGameOnesOutsideAWorldOnly() {
		Screen screen = new Screen(Component.literal("")) {};
		screen.init(427, 240);
		// Outside a world, the mod's background takes the place of the blur and the game's menu
		// background.
		assertEquals(List.of("stratum", BG, BG, "stratum"), draw(screen));

		// MISSING because the game's texture is not on this classpath.
		List<String> game = List.of("stratum", "blur", "blit MISSING minecraft:textures/gui/menu_background.png 0,0 427x240 uv 0,0 of 32x32 #FFFFFFFF", "stratum");
		minecraft.level = new ClientLevel();
		assertEquals(game, draw(screen));
		// Cleared again so that later tests see no world.
		minecraft.level = null;
		TitleScreen title = new TitleScreen();
		title.init(427, 240);
		// A title screen keeps the game's background even with no world, and the mod's frame
		// follows it.
		assertEquals(game, draw(title).subList(0, 4));
	}

	/**
	 * Uses a fresh 427x240 recorder for each call. Screens take the full path with the background
	 * and its strata, and the overlay draws through its own method.
	 */
	static List<String> draw(Object shown) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
		if (shown instanceof Screen screen) {
			screen.extractRenderStateWithTooltipAndSubtitles(graphics, 0, 0, 0.0F);
		} else {
			((LoadingOverlay) shown).extractRenderState(graphics, 0, 0, 0.0F);
		}
		return graphics.drawn;
	}

	/** Moves a clock field back, as if that much time had passed. */
	static void shift(Object target, String field, long millis) throws Exception {
		// Only fields declared on the object's own class are found, including a field a mixin adds
		// to that class, such as the one on TitleScreen.
		Field clock = target.getClass().getDeclaredField(field);
		clock.setAccessible(true);
		// Lowering the start time makes the code see millis more elapsed time.
		clock.setLong(target, clock.getLong(target) - millis);
	}

	static int alpha(String drawn) {
		// Parses the hex after the last '#' as unsigned, because opaque colours exceed int. >>> 24
		// keeps the top byte, so #80FFFFFF gives 128.
		return Integer.parseUnsignedInt(drawn.substring(drawn.lastIndexOf('#') + 1), 16) >>> 24;
	}
}
