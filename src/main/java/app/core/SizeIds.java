/*
 * Holds eight public static int fields, which any code can reassign at run time.
 */
package app.core;

public abstract class SizeIds {
   public static int sizeA = 2131165198;
   public static int sizeB = 2131165213;
   public static int sizeC = 2131165253;
   public static int sizeD = 2131165259;
   public static int sizeE = 2131165263;
   public static int sizeF = 2131165277;
   public static int sizeG = 2131165295;
   public static int sizeH = 2131165320;
}
