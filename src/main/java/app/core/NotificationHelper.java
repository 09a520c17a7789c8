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
   private static NotificationManager notificationManager;
   Context context;

   public NotificationHelper(Context context) {
      this.context = context;
   }

   public void cancelNotifications() {
      String errorMessage;
      try {
         // The manager is fetched here too, so a fresh process can cancel what an earlier one
         // posted.
         notificationManager = (NotificationManager)this.context.getSystemService("notification");
         notificationManager.cancel(0);
         notificationManager.cancelAll();
      } catch (Exception e) {
         errorMessage = String.valueOf(e);
         Log.e("Notif", errorMessage);
      }

   }

   public void showNotification() {
      String errorMessage;
      try {
         notificationManager = (NotificationManager)this.context.getSystemService("notification");
         if (Build.VERSION.SDK_INT >= 26) {
            OreoSupport.prepareChannels();
            // Importance 2 is IMPORTANCE_LOW. Creating a channel that already exists again is
            // harmless.
            NotificationChannel channel = NotificationChannelFactory.create("gta_channel_id", "GTA Channel", 2);
            notificationManager.createNotificationChannel(channel);
         }

         Notification.Builder builder;
         if (Build.VERSION.SDK_INT >= 26) {
            BuilderSupport.prepareBuilder();
            builder = NotificationBuilderFactory.create(this.context, "gta_channel_id").setSmallIcon(DrawableIds.notificationIcon).setColor(this.context.getColor(ColorIds.notificationAccent)).setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), DimenIds.launcherIcon)).setContentTitle(this.context.getString(StyleIds.notificationTitle)).setContentText(this.context.getString(StyleIds.notificationText)).setAutoCancel(true);
         } else {
            // Priority -1, PRIORITY_LOW, matches the low channel importance used on API 26 and
            // later.
            builder = (new Notification.Builder(this.context)).setSmallIcon(DrawableIds.notificationIcon).setColor(ContextCompat.getColor(this.context, ColorIds.notificationAccent)).setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), DimenIds.launcherIcon)).setContentTitle(this.context.getString(StyleIds.notificationTitle)).setContentText(this.context.getString(StyleIds.notificationText)).setPriority(-1).setAutoCancel(true);
         }

         Context launchContext = this.context;
         // Tapping the notification reopens the context's own class, so context must be an
         // Activity.
         Intent intent = new Intent(launchContext, launchContext.getClass());
         // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
         intent.addFlags(603979776);
         PendingIntent pendingIntent;
         if (Build.VERSION.SDK_INT >= 31) {
            // FLAG_CANCEL_CURRENT | FLAG_MUTABLE
            pendingIntent = PendingIntent.getActivity(this.context, 0, intent, 301989888);
         } else {
            // FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE
            pendingIntent = PendingIntent.getActivity(this.context, 0, intent, 335544320);
         }

         builder.setContentIntent(pendingIntent);
         // Id 0 matches cancel(0) in cancelNotifications, and a repeated call replaces the
         // notification.
         notificationManager.notify(0, builder.build());
      } catch (Exception e) {
         errorMessage = String.valueOf(e);
         Log.e("Notif", errorMessage);
      }

   }
}
