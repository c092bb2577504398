// Stand-in for Minecraft's ARGB colour helpers.
package net.minecraft.util;

public final class ARGB {
	public static int color(int alpha, int red, int green, int blue) {
		return alpha << 24 | red << 16 | green << 8 | blue;
	}

	public static int white(float alpha) {
		return color(Math.round(alpha * 255.0F), 255, 255, 255);
	}
}
