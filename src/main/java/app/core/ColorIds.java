package app.core;

/**
 * Static int color id. It is used as the notification accent color.
 */
public abstract class ColorIds {
   public static int colorA = 2131099782;
}
