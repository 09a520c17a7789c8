/*
 * Holds three dimension resource IDs as static fields that are not final.
 */
package app.resources2;

// Resource ID definitions.
public abstract class DimenResIds {
    public static int firstDimenRes = 2131165480;
    public static int secondDimenRes = 2131165481;
    public static int thirdDimenRes = 2131165482;
}
