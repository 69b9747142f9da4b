// Empty class that ShadowWallpaperManager on SDK 35 names and android-all 15 lacks; it lets the shadow load.
package android.app.wallpaper;

/**
 * Must keep this package and name so the shadow's reference to it resolves.
 */
public class WallpaperDescription {
}
