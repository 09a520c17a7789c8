package app.util;

/// Holder of a value that reports whether the value is present.
public interface ValueHolder {
    /**
     * Callers should check this before relying on getValue.
     */
    public boolean isPresent();

    public Object getValue();
}
