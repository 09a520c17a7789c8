/*
 * Holds fifteen public static int fields. They are not final, so every read fetches the current
 * value and any assignment is seen by all readers.
 */
package app.core;

public abstract class IntegerIds {
   public static int integerA = 2131558400;
   public static int integerB = 2131558401;
   public static int integerC = 2131558402;
   public static int integerD = 2131558433;
   public static int homeLayout = 2131558434;
   public static int integerF = 2131558435;
   public static int exitDialogLayout = 2131558457;
   public static int integerH = 2131558458;
   public static int integerI = 2131558459;
   public static int integerJ = 2131558460;
   public static int integerK = 2131558461;
   public static int integerL = 2131558462;
   public static int integerM = 2131558463;
   public static int integerN = 2131558464;
   public static int integerO = 2131558543;
}
