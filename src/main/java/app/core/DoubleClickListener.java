/*
 * Splits clicks on a view into single and double clicks by the time since the previous click;
 * subclasses supply both handlers.
 */
package app.core;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {
   long lastClickTime = 0L;

   public abstract void onDoubleClick(View v);

   public abstract void onSingleClick(View v);

   public void onClick(View v) {
      long clickTime = System.currentTimeMillis();
      // Less than 300 ms since the last click counts as a double. Every click updates
      // lastClickTime, so clicks at 0, 200 and 400 ms give single, double, double.
      if (clickTime - this.lastClickTime < 300L) {
         this.onDoubleClick(v);
      } else {
         this.onSingleClick(v);
      }

      this.lastClickTime = clickTime;
   }
}
