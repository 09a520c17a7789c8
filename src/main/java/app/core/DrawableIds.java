/*
 * Holds 41 public static int fields. They are not final, so each read fetches the current value
 * and an assignment changes it for every reader. NotificationHelper passes notificationIcon to
 * setSmallIcon as the notification's small icon resource.
 */
package app.core;

public abstract class DrawableIds {
   public static int drawableA = 2131230854;
   public static int drawableB = 2131230925;
   public static int drawableC = 2131230926;
   public static int drawableD = 2131230932;
   public static int drawableE = 2131230933;
   public static int drawableF = 2131230962;
   public static int drawableG = 2131230963;
   public static int drawableH = 2131230964;
   public static int drawableI = 2131230965;
   public static int drawableJ = 2131230966;
   public static int drawableK = 2131230967;
   public static int drawableL = 2131230968;
   public static int drawableM = 2131230969;
   public static int drawableN = 2131230970;
   public static int drawableO = 2131230971;
   public static int drawableP = 2131230972;
   public static int drawableQ = 2131230973;
   public static int drawableR = 2131230974;
   public static int drawableS = 2131230975;
   public static int drawableT = 2131230976;
   public static int drawableU = 2131230977;
   /**
    * Read by NotificationHelper on both API paths as the small icon.
    */
   public static int notificationIcon = 2131231019;
   public static int drawableW = 2131231041;
   public static int drawableX = 2131231042;
   public static int drawableY = 2131231044;
   public static int drawableZ = 2131231045;
   /**
    * chantIcon1 to chantIcon10 take ten consecutive values, and iconK to iconO continue the same
    * run straight after them.
    */
   public static int chantIcon1 = 2131231145;
   public static int chantIcon2 = 2131231146;
   public static int chantIcon3 = 2131231147;
   public static int chantIcon4 = 2131231148;
   public static int chantIcon5 = 2131231149;
   public static int chantIcon6 = 2131231150;
   public static int chantIcon7 = 2131231151;
   public static int chantIcon8 = 2131231152;
   public static int chantIcon9 = 2131231153;
   public static int chantIcon10 = 2131231154;
   public static int iconK = 2131231155;
   public static int iconL = 2131231156;
   public static int iconM = 2131231157;
   public static int iconN = 2131231158;
   public static int iconO = 2131231159;
}
