package app.resources2;

/// Resource ID holder.
public abstract class MiscResIds {
    /**
     * Single mutable static resource ID; any class may reassign it at runtime.
     */
    public static int miscResId = 2130969446;
}
