package com.example.coolmenu;

import net.fabricmc.loader.Loader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the stand-in loader as the start does, so the tests and the mod run with the mixins applied. */
public class LoaderSession implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			// Test classes load after this, through the loader that applies the mixins.
			Thread.currentThread().setContextClassLoader(Loader.boot());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
