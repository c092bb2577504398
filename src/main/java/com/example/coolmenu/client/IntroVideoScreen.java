/*
 * Shows a full-screen frame-by-frame intro animation with its sound, then switches to the title
 * screen. init plays the sound and records the start time. Flags guard both steps so they happen
 * once, even though init runs again on resize. Rendering and tick both derive progress from
 * wall-clock time since that start. Frame choice and the end check therefore stay in step whatever
 * the frame or tick rate.
 */
package com.example.coolmenu.client;

import com.example.coolmenu.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Plays the 1.png..413.png intro frames at a fixed FPS. */
public class IntroVideoScreen extends Screen {
    private static final int FRAME_COUNT = 413;
    private static final double FPS = 55.0;

    private long startTimeMs; // set in init
    private boolean started;  // ensure we only start timing once
    private boolean soundStarted; // ensure we only start the intro sound once

    public IntroVideoScreen() {
        super(Component.literal("Intro"));
    }

    @Override
    protected void init() {
        if (!soundStarted) {
            Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(ModSounds.INTRO, 1.0F));
            soundStarted = true;
        }

        if (!started) {
            startTimeMs = System.currentTimeMillis();
            started = true;
        }
    }

    @Override
    public void tick() {
        // Checked once per tick, so the switch can trail the deadline by up to one tick.
        if (isFinished()) {
            // Intro is over; continue to the title screen.
            Minecraft.getInstance().setScreen(new TitleScreen());
        }
    }

    /**
     * Maps elapsed time to a zero-based frame, clamped to the last one. For example, 1000 ms at 55
     * FPS gives index 55, and from about 7491 ms on it holds index 412.
     */
    private int currentFrameIndex() {
        if (!started) return 0;
        long elapsed = System.currentTimeMillis() - startTimeMs; // ms
        int idx = (int) Math.floor((elapsed * FPS) / 1000.0);
        return Math.min(FRAME_COUNT - 1, idx);
    }

    private Identifier currentFrameTexture() {
        // Frame files are numbered from 1.
        return Identifier.fromNamespaceAndPath("coolmenu", String.format("textures/gui/intro/%d.png", currentFrameIndex() + 1));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Solid black background, then overlay the current frame.
        graphics.fill(0, 0, this.width, this.height, 0xFF000000);
        // Source size equals the texture size, both set to the screen size. The whole image is
        // therefore stretched over the screen.
        graphics.blit(
            RenderPipelines.GUI_TEXTURED,
            currentFrameTexture(),
            0, 0,
            0.0F, 0.0F,
            this.width, this.height,
            this.width, this.height
        );
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    private boolean isFinished() {
        if (!started) return false;
        long elapsed = System.currentTimeMillis() - startTimeMs;
        // 413 frames at 55 FPS last about 7509 ms. The extra 100 ms keeps the last frame visible
        // briefly before tick leaves the screen.
        double totalMs = FRAME_COUNT * 1000.0 / FPS;
        return elapsed >= totalMs + 100.0; // small grace delay
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
