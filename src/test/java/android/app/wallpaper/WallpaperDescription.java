// Host gap, tests only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
// method signatures, and the SDK 35 jar lacks it, so WallpaperManager cannot load without it.
package android.app.wallpaper;

/**
 * Left empty, because only the name has to resolve for the class to load.
 */
public final class WallpaperDescription {
}
