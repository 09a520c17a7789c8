/*
 * Wraps the channel-aware Notification.Builder constructor, which exists only from API 26.
 */
package app.core;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilderFactory {
   public static Notification.Builder create(Context context, String channelId) {
      return new Notification.Builder(context, channelId);
   }
}
