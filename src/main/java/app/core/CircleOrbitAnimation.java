/*
 * Moves a view round a circle of the given radius, making one full turn over the animation's
 * duration. initialize records the view's centre in its parent's coordinates. On each frame,
 * applyTransformation turns the interpolated time into an angle, finds the point on the circle and
 * sets the frame's matrix to that point's offset from the centre. The last offset is kept in
 * fields and reused for a frame at time 0.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleOrbitAnimation extends Animation {
   private float centerX;
   private float centerY;
   private float currentX;
   private float currentY;
   private float deltaX;
   private float deltaY;
   private float radius;
   private View view;

   public CircleOrbitAnimation(View view, float radius) {
      this.view = view;
      this.radius = radius;
   }

   protected void applyTransformation(float interpolatedTime, Transformation transformation) {
      // At time 0 the angle step is skipped and the stored offset is reused. Before any other
      // frame has run, that offset is (0, 0).
      if (interpolatedTime == 0.0F) {
         transformation.getMatrix().setTranslate(this.deltaX, this.deltaY);
      } else {
         // The angle starts at 90 degrees and turns once over the run; with y pointing down, 90
         // puts the view below the centre. At 0.25, (0.25*360+90)%360 = 180, cos = -1 and sin = 0,
         // so the offset is (-radius, 0), to the left. At 1.0 it is back at 90, giving (0,
         // radius).
         float degrees = (interpolatedTime * 360.0F + 90.0F) % 360.0F;
         float radians = (float)Math.toRadians(degrees);
         float x = (float)(this.centerX + this.radius * Math.cos(radians));
         float y = (float)(this.centerY + this.radius * Math.sin(radians));
         // The translation is the point's offset from the centre, so the view moves round it.
         this.deltaX = x - this.centerX;
         this.deltaY = y - this.centerY;
         this.currentX = x;
         this.currentY = y;
         transformation.getMatrix().setTranslate(this.deltaX, this.deltaY);
      }
   }

   public void initialize(int width, int height, int parentWidth, int parentHeight) {
      // Half the view's size uses integer division, so a width of 101 gives 50, plus its left and
      // top edges. The centre cancels out of deltaX and deltaY, leaving radius times cos and sin.
      this.centerX = (float)(width / 2) + (float)this.view.getLeft();
      this.centerY = (float)(height / 2) + (float)this.view.getTop();
      this.currentX = this.centerX;
      this.currentY = this.centerY;
   }

   public boolean willChangeBounds() {
      // Tells the framework the animation affects the view's bounds, since each frame translates
      // the view up to radius away.
      return true;
   }
}
