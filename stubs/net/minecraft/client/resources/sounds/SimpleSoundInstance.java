// Stand-in for Minecraft's sound instance.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

/**
 * Holds no volume or position.
 */
public record SimpleSoundInstance(SoundEvent event, float pitch) {
	public static SimpleSoundInstance forUI(SoundEvent event, float pitch) {
		return new SimpleSoundInstance(event, pitch);
	}
}
