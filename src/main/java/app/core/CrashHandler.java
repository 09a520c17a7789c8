/*
 * Handles an uncaught exception by joining the stack trace and the device's Build fields into one
 * text report. It passes the report to the AnA activity as the "error" extra and then ends the
 * process. It must be built with an Activity, which serves both as the Intent's context and as the
 * screen that is finished.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.dalbeza.sundarkand.AnA;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
   private final Activity activity;
   private final String lineSeparator = "\n";

   public CrashHandler(Activity activity) {
      this.activity = activity;
   }

   public void uncaughtException(Thread thread, Throwable exception) {
      StringWriter stackTrace = new StringWriter();
      exception.printStackTrace(new PrintWriter(stackTrace));
      String errorReport = stackTrace.toString();
      String manufacturer = Build.BRAND;
      String device = Build.DEVICE;
      String model = Build.MODEL;
      String id = Build.ID;
      String product = Build.PRODUCT;
      String buildInfo = "************ CAUSE OF ERROR ************\n\n" + errorReport + "\n************ DEVICE INFORMATION ***********\n" + "Brand: " + manufacturer + "\n" + "Device: " + device + "\n" + "Model: " + model + "\n" + "Id: " + id + "\n" + "Product: " + product + "\n" + "\n************ FIRMWARE ************\n" + "SDK: " + Build.VERSION.SDK + "\n" + "Release: " + Build.VERSION.RELEASE + "\n" + "Incremental: " + Build.VERSION.INCREMENTAL + "\n";
      // The launch is requested first; the current activity is then finished and the process
      // killed.
      Intent intent = new Intent(this.activity, AnA.class);
      intent.putExtra("error", buildInfo);
      this.activity.startActivity(intent);
      this.activity.finish();
      // killProcess comes after startActivity, so the launch request is already issued.
      // System.exit(10) follows as a second way to end, with status 10.
      Process.killProcess(Process.myPid());
      System.exit(10);
   }
}
