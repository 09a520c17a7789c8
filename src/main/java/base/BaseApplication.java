package base;

import android.app.Application;

/**
 * Base of the app's Application class. It adds nothing to Application; MyApp builds on its
 * onCreate.
 */
public class BaseApplication extends Application {
}
