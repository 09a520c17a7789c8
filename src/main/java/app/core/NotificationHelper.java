/*
 * Posts and clears the app's single notification, id 0. showNotification gets the system
 * NotificationManager and, on API 26 or later, registers a low-importance channel and builds
 * through the factories. On older versions it builds with low priority instead. It then attaches a
 * tap action that reopens the caller's own class and posts. Both methods catch and log any
 * exception rather than passing it on.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class NotificationHelper {
   /**
    * Static, so all instances share it; each public method fetches it again before use.
    */
   private static NotificationManager notificationManager;
   /**
    * Supplies system services and resources, and its class is the target of the tap intent.
    */
   Context context;

   public NotificationHelper(Context context) {
      this.context = context;
   }

   public void cancelNotifications() {
      try {
         // The manager is fetched here too, so a fresh process can cancel what an earlier one
         // posted.
         notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
         notificationManager.cancel(0);
         notificationManager.cancelAll();
      } catch (Exception e) {
         Log.e("Notif", String.valueOf(e));
      }

   }

   public void showNotification() {
      try {
         notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
         if (Build.VERSION.SDK_INT >= 26) {
            OreoSupport.prepareChannels();
            // Creating a channel that already exists again is harmless.
            NotificationChannel channel = NotificationChannelFactory.create("gta_channel_id", "GTA Channel", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
         }

         Notification.Builder builder;
         if (Build.VERSION.SDK_INT >= 26) {
            BuilderSupport.prepareBuilder();
            // Context.getColor is called directly because this branch runs only on API 26 or
            // later; the other branch goes through ContextCompat.
            builder = NotificationBuilderFactory.create(this.context, "gta_channel_id").setSmallIcon(DrawableIds.notificationIcon).setColor(this.context.getColor(ColorIds.notificationAccent)).setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), DimenIds.launcherIcon)).setContentTitle(this.context.getString(StyleIds.notificationTitle)).setContentText(this.context.getString(StyleIds.notificationText)).setAutoCancel(true);
         } else {
            // PRIORITY_LOW matches the low channel importance used on API 26 and later.
            builder = (new Notification.Builder(this.context)).setSmallIcon(DrawableIds.notificationIcon).setColor(ContextCompat.getColor(this.context, ColorIds.notificationAccent)).setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), DimenIds.launcherIcon)).setContentTitle(this.context.getString(StyleIds.notificationTitle)).setContentText(this.context.getString(StyleIds.notificationText)).setPriority(Notification.PRIORITY_LOW).setAutoCancel(true);
         }

         // Targets context.getClass(), so a tap reopens whichever component built this helper.
         // CLEAR_TOP with SINGLE_TOP brings an existing instance to the top instead of stacking a
         // new one.
         Intent intent = new Intent(this.context, this.context.getClass());
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
         PendingIntent pendingIntent;
         // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent
         // before making this one.
         if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
         } else {
            pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         }

         builder.setContentIntent(pendingIntent);
         // Because the id is always 0, a second call updates the posted notification instead of
         // adding another. It is also the id that cancelNotifications cancels.
         notificationManager.notify(0, builder.build());
      } catch (Exception e) {
         Log.e("Notif", String.valueOf(e));
      }

   }
}
