/*
 * Fourteen non-final public static int fields; any assignment changes the value every reader sees.
 */
package app.core;

/**
 * Static int resource ids. NotificationHelper reads notificationTitle and notificationText with
 * getString.
 */
public abstract class StyleIds {
   public static int homeBannerUnitId = 2131951644;
   public static int styleB = 2131951645;
   public static int styleC = 2131951649;
   public static int styleD = 2131951657;
   public static int styleE = 2131951662;
   public static int homeInterstitialUnitId = 2131951733;
   public static int styleG = 2131951881;
   public static int styleH = 2131951882;
   public static int styleI = 2131951883;
   public static int styleJ = 2131951884;
   public static int styleK = 2131951885;
   /**
    * NotificationHelper uses notificationText as the content text and notificationTitle as the
    * content title.
    */
   public static int notificationText = 2131951898;
   public static int notificationTitle = 2131951899;
   public static int styleN = 2131951911;
}
