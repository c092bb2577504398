package com.example.coolmenu.mixin.client;

import com.example.coolmenu.client.IntroVideoScreen;
import com.example.coolmenu.client.MenuState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Shows the intro in place of the session's first title screen. */
@Mixin(Minecraft.class)
public class MinecraftIntroMixin {
    /**
     * Runs before setScreen's own body, so cancelling means the title screen is never stored or
     * initialised.
     */
    @Inject(method = "setScreen", at = @At("HEAD"), cancellable = true)
    private void coolmenu$showIntroFirst(Screen screen, CallbackInfo ci) {
        // Later title screens, including the one the intro opens when it ends, go through as they are.
        if (MenuState.introShown || MenuState.redirecting || !(screen instanceof TitleScreen)) {
            return;
        }
        // MenuState is static, so this holds for the whole session; tests reset it by hand.
        MenuState.introShown = true;
        // Keeps the nested call from being redirected again.
        MenuState.redirecting = true;
        ((Minecraft) (Object) this).setScreen(new IntroVideoScreen());
        MenuState.redirecting = false;
        // The title screen is dropped here. The intro opens a new one when it ends.
        ci.cancel();
    }
}
