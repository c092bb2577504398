// Stand-in for Minecraft's sound engine: it finds the file through sounds.json and prints what plays.
package net.minecraft.client.sounds;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.Identifier;

public class SoundManager {
	public final List<Identifier> played = new ArrayList<>();

	public void play(SimpleSoundInstance sound) {
		Identifier id = sound.event().location();
		ClassLoader resources = getClass().getClassLoader();
		String file = null;
		try (InputStreamReader in = new InputStreamReader(resources.getResourceAsStream("assets/" + id.namespace() + "/sounds.json"))) {
			JsonObject entry = new JsonParser().parse(in).getAsJsonObject().getAsJsonObject(id.path());
			// Reads only the first entry, as a namespaced string, and fails on an object entry,
			// which the game's sounds.json also allows.
			String[] name = entry.getAsJsonArray("sounds").get(0).getAsString().split(":");
			file = "assets/" + name[0] + "/sounds/" + name[1] + ".ogg";
		} catch (Exception e) {
			// no sounds.json, or no entry in it
		}
		if (file == null || resources.getResource(file) == null) {
			System.out.println("sound missing: " + id);
			return;
		}
		played.add(id);
		System.out.println("sound " + id + " plays " + file);
	}
}
