/*
 * Wraps the NotificationChannel constructor; that class exists only from API 26.
 */
package app.core;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
   public static NotificationChannel create(String id, CharSequence name, int importance) {
      return new NotificationChannel(id, name, importance);
   }
}
