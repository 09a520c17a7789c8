/*
 * Holds the colour resource id that NotificationHelper resolves as the notification accent colour.
 */
package app.core;

public abstract class ColorIds {
   public static int notificationAccent = 2131099782;
}
