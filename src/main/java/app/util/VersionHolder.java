/*
 * Exposes one shared instance, since the constructor is private; currentVersion returns a new
 * KotlinVersion 1.8.22 on each call.
 */
package app.util;

import kotlin.KotlinVersion;

// Holds the current version value.
final class VersionHolder {
    public static final VersionHolder instance = new VersionHolder();

    public static final KotlinVersion currentVersion() {
        return new KotlinVersion(1, 8, 22);
    }

    private VersionHolder() {
        super();
    }
}
