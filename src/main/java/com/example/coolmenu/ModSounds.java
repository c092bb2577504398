/*
 * Registers the intro sound event under the coolmenu namespace when the class loads. Calling
 * initialize does nothing itself and only forces that class loading, so INTRO exists before
 * anything plays it.
 */
package com.example.coolmenu;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/** Registers mod sound events. */
public final class ModSounds {
	private ModSounds() {}

	public static final SoundEvent INTRO = register("intro");

	private static SoundEvent register(String path) {
		Identifier id = Identifier.fromNamespaceAndPath("coolmenu", path);
		return Registry.register(
			BuiltInRegistries.SOUND_EVENT,
			id,
			SoundEvent.createVariableRangeEvent(id)
		);
	}

	public static void initialize() {
		// classloading triggers registration
	}
}
