/*
 * Holds one mutable public static int field, chantTitles.
 */
package app.core;

public abstract class LayoutIds {
   public static int chantTitles = 2130903042;
}
