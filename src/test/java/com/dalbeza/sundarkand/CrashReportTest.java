/*
 * Checks the crash path end to end. Once a screen is open, the default uncaught exception handler
 * is a CrashHandler. That handler finishes the open screen, starts AnA with an error report and
 * exits the process with status 10. The report carries the exception text and device lines, and
 * AnA shows it word for word and closes on back.
 */
package com.dalbeza.sundarkand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.TextView;

import app.core.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    /** Turns the handler's System.exit into an exception, so the test JVM lives on. */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        /**
         * Both permission checks allow everything, so restoring the previous manager in the
         * finally block is not itself refused; only exit is blocked.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }
    }

    @Test
    public void uncaughtExceptionOpensTheReport() {
        ActivityController<MnA> more = Host.open(MnA.class, new Intent(Host.app(), MnA.class));
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        SecurityManager previous = System.getSecurityManager();
        // Installed only around the handler call and restored in finally, so nothing else runs
        // with exit blocked.
        System.setSecurityManager(new NoExit());
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("broken chant"));
            fail("the handler should end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 10", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(more.get().isFinishing());
        more.pause().stop().destroy();

        // The report reaches AnA as the "error" string extra, and each listed part must appear in
        // it.
        Intent report = Host.next();
        assertEquals(AnA.class.getName(), report.getComponent().getClassName());
        String error = report.getStringExtra("error");
        for (String part : new String[] {"IllegalStateException: broken chant", "Brand:", "Model:", "SDK:"}) {
            assertTrue(part, error.contains(part));
        }

        ActivityController<AnA> screen = Host.open(AnA.class, report);
        assertEquals(error, ((TextView) screen.get().findViewById(R.id.error_view)).getText().toString());
        Host.back(screen.get());
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }
}
