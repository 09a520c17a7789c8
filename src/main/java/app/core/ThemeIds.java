/*
 * Holds four mutable public static int fields for dialog and app themes.
 */
package app.core;

public abstract class ThemeIds {
   public static int exitDialogAnimation = 2132017442;
   public static int exitDialogTheme = 2132017443;
   public static int exitDialogThemeBottom = 2132017444;
   public static int appTheme = 2132017445;
}
