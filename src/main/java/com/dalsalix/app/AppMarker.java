package com.dalsalix.app;

/**
 * Has no members. Classes of the game implement it only to be marked as its own.
 */
public interface AppMarker {
}
