/*
 * Client entry point whose initializer does no work.
 */
package com.example.coolmenu;

import net.fabricmc.api.ClientModInitializer;

public class CoolMenuClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
