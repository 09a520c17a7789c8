/*
 * Its one method has an empty body, so NotificationHelper's call to it does nothing.
 */
package app.core;

public abstract class OreoSupport {
   public static void prepareChannels() {
   }
}
