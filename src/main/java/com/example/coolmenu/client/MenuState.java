package com.example.coolmenu.client;

/** Shared flags for controlling the first-launch intro and custom loading overlay flow. */
public final class MenuState {
    private MenuState() {}

    /**
     * Plain static flags with no synchronization; they are meant for the client thread.
     */
    public static boolean introShown = false;
    public static boolean redirecting = false;
    // True while the custom loading overlay replaces vanilla's.
    public static boolean startupOverlayActive = true;
}
