/*
 * Describes one segment of an arc motion. updateAngle turns time into progress, eases that
 * progress through a lookup table, and maps it to an angle between 0 and a quarter turn. The
 * angle's sine and cosine place a point on an ellipse with radii radiusX and radiusY around
 * centerX and centerY. updateAngle must run first for a given time, because getXEnd, getYEnd and
 * both velocity getters read the sine and cosine it stores. getXStart and getYStart instead
 * interpolate linearly between the from and to coordinates.
 */
package app.core;

public final class TrigCurve {
   public static final double[] SINE_TABLE;
   /**
    * Easing values sampled evenly over progress 0 to 1. The table needs at least two entries,
    * because interpolation reads index + 1.
    */
   public double[] table;
   public double startAngle;
   public double startTime;
   public double endTime;
   public double xFrom;
   public double xTo;
   public double yFrom;
   public double yTo;
   /**
    * Multiplies elapsed time into progress, where 1 means the span is complete.
    */
   public double timeScale;
   public double velocityScale;
   public double radiusX;
   public double radiusY;
   public double sinAngle;
   public double cosAngle;
   public double centerX;
   public double centerY;
   public boolean reversed;
   public boolean started;

   public final double getXVelocity() {
      double dx = this.radiusX * this.cosAngle;
      double dy = -this.radiusY * this.sinAngle;
      // The ellipse tangent (dx, dy) is normalised and then scaled, so the speed equals
      // velocityScale at any angle. At angle 0 the unscaled tangent is (radiusX, 0). reversed
      // flips the direction.
      double scale = this.velocityScale / Math.hypot(dx, dy);
      if (this.reversed) {
         return -dx * scale;
      }

      return dx * scale;
   }

   public final double getXStart(double time) {
      // Progress 0 gives xFrom and progress 1 gives xTo. Progress is not clamped here, so times
      // outside the span extrapolate beyond those values.
      double progress = (time - this.startTime) * this.timeScale;
      return (this.xTo - this.xFrom) * progress + this.xFrom;
   }

   public final double getXEnd() {
      return this.centerX + this.radiusX * this.sinAngle;
   }

   public final double getYVelocity() {
      double dx = this.radiusX * this.cosAngle;
      double dy = -this.radiusY * this.sinAngle;
      double scale = this.velocityScale / Math.hypot(dx, dy);
      if (this.reversed) {
         return -dy * scale;
      }

      return dy * scale;
   }

   public final double getYStart(double time) {
      double progress = (time - this.startTime) * this.timeScale;
      return (this.yTo - this.yFrom) * progress + this.yFrom;
   }

   public final double getYEnd() {
      return this.centerY + this.radiusY * this.cosAngle;
   }

   // Maps the time to a quarter-circle angle through the lookup table
   public final void updateAngle(double time) {
      double progress;
      if (this.reversed) {
         // A reversed curve counts down from endTime, so its eased value runs from 1 back to 0.
         progress = this.endTime - time;
      } else {
         progress = time - this.startTime;
      }

      progress *= this.timeScale;
      double eased;
      if (progress <= 0.0D) {
         eased = 0.0D;
      } else if (progress >= 1.0D) {
         eased = 1.0D;
      } else {
         double[] values = this.table;
         // Example with an 11-entry table: progress 0.25 gives scaled 2.5 and index 2, so the
         // eased value lies halfway between table[2] and table[3]. Progress of 1 or more is
         // handled above, so index + 1 stays inside the table.
         double scaled = progress * (double)(values.length - 1);
         int index = (int)scaled;
         double low = values[index];
         eased = (values[index + 1] - low) * (scaled - (double)index) + low;
      }

      double angle = eased * 1.5707963267948966D;
      this.sinAngle = Math.sin(angle);
      this.cosAngle = Math.cos(angle);
   }

   static {
      SINE_TABLE = new double[91];
   }

}
