/*
 * Converts media positions in milliseconds into a progress percent and a clock string, and turns a
 * percent back into a position.
 */
package app.core;

public class TimeUtils {
   public int calculatePercent(long currentDuration, long totalDuration) {
      // Both values are cut to whole seconds first: 45,500 of 120,000 ms becomes 45 of 120, giving
      // 37.5, which is cast down to 37.
      currentDuration = (int)(currentDuration / 1000L);
      totalDuration = (int)(totalDuration / 1000L);
      return (int)((double)currentDuration / totalDuration * 100.0D);
   }

   public String formatDuration(long msDuration) {
      String countDown = "";
      String secondsString;
      int hours = (int)(msDuration / 3600000L);
      int mins = (int)(msDuration % 3600000L / 60000L);
      // For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "1:02:05".
      // 65,000 ms gives "01:05", because the hour part appears only when above 0.
      int seconds = (int)(msDuration % 3600000L % 60000L / 1000L);
      if (hours > 0) {
         countDown = countDown + hours + ":";
      }

      if (seconds < 10) {
         secondsString = "0" + seconds;
      } else {
         secondsString = "" + seconds;
      }

      if (mins < 10) {
         countDown = countDown + "0" + mins + ":" + secondsString;
      } else {
         countDown = countDown + mins + ":" + secondsString;
      }

      return countDown;
   }

   public int scaleAmount(int percent, int assetSize) {
      // Inverse of calculatePercent in whole seconds. assetSize is first cut to whole thousands,
      // so 50 percent of 125,500 is 0.5 * 125 = 62.5, truncated to 62, giving 62,000.
      return (int)(percent / 100.0D * (assetSize / 1000)) * 1000;
   }
}
