package com.lanlelin.cardgames.engine;

/**
 * Holds the game whose reload ReloadRunnable runs.
 */
final class ReloadTrigger {
    GlobalGameActivity activity;
}
