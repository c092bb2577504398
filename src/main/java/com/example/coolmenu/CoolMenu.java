/*
 * Common entry point that forces the mod's sound registration at startup.
 */
package com.example.coolmenu;

import net.fabricmc.api.ModInitializer;

public class CoolMenu implements ModInitializer {
	@Override
	public void onInitialize() {
		ModSounds.initialize();
	}
}
