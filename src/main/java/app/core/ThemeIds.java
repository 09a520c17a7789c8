package app.core;

/**
 * Static int resource ids whose values must match the built resources.
 */
public abstract class ThemeIds {
   public static int themeA = 2132017442;
   public static int themeB = 2132017443;
   public static int themeC = 2132017444;
   public static int themeD = 2132017445;
}
