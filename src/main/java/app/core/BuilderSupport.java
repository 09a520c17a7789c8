package app.core;

/**
 * Holds only static helpers; being abstract, it is never instantiated directly.
 */
public abstract class BuilderSupport {
   /**
    * Does nothing. It is called before the notification builder is created on API 26 and later.
    */
   public static void prepareBuilder() {
   }
}
