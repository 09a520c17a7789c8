package app.util;

// Singleton unit value.
public final class UnitValue {
    /**
     * Only instance; the private constructor prevents any other being made.
     */
    public static final UnitValue instance = new UnitValue();

    @java.lang.Override
    public java.lang.String toString() {
        // Fixed text, identical for every use of the single instance.
        return "kotlin.Unit";
    }

    private UnitValue() {
        super();
    }
}
