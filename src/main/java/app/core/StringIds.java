/*
 * Holds fifteen public static int fields. They are not final, so readers always see the current
 * value and any assignment changes it everywhere.
 */
package app.core;

public abstract class StringIds {
   public static int stringA = 2131886081;
   public static int stringB = 2131886082;
   public static int stringC = 2131886083;
   public static int stringD = 2131886085;
   public static int stringE = 2131886086;
   public static int stringF = 2131886087;
   public static int stringG = 2131886088;
   public static int stringH = 2131886089;
   public static int stringI = 2131886090;
   public static int stringJ = 2131886091;
   public static int stringK = 2131886092;
   public static int stringL = 2131886093;
   public static int stringM = 2131886094;
   public static int stringN = 2131886096;
   public static int stringO = 2131886097;
}
