/*
 * Holds the resource id that NotificationHelper decodes into the notification's large-icon bitmap.
 */
package app.core;

public abstract class DimenIds {
   public static int launcherIcon = 2131755008;
}
