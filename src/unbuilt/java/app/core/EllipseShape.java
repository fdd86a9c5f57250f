/*
 * Ellipse geometry inscribed in the bounding box given by getX, getY, getWidth and getHeight. Hit
 * tests map points into box-relative coordinates centred on zero, where the ellipse becomes a
 * circle of radius 0.5. Path iteration is handed to a BoundsPathIterator seeded with the same
 * bounds and the given transform.
 */
package app.core;

import com.zalratec.office.java.awt.geom.AffineTransform;

public abstract class EllipseShape extends Shape {
   public EllipseShape() {
   }

   public EllipseShape(int i) {
   }

   @Override
   public PathIterator getPathIterator(final AffineTransform at) {
      BoundsPathIterator iterator = new BoundsPathIterator();
      iterator.x = this.getX();
      iterator.y = this.getY();
      double w = iterator.width = this.getWidth();
      double h = iterator.height = this.getHeight();
      iterator.transform = at;
      // Only negative sizes take this branch; zero sizes do not.
      if (w < 0.0 || h < 0.0) {
         iterator.index = 6;
      }
      return iterator;
   }

   @Override
   public boolean contains(final double x, final double y) {
      double w = this.getWidth();
      if (w <= 0.0) return false;
      double x1 = (x - this.getX()) / w - 0.5;
      double h = this.getHeight();
      if (h <= 0.0) return false;
      double y1 = (y - this.getY()) / h - 0.5;
      // Example: for bounds (0, 0, 10, 20), point (5, 10) maps to (0, 0) and is inside. Point (10,
      // 10) maps to (0.5, 0), gives exactly 0.25, and is outside.
      return x1 * x1 + y1 * y1 < 0.25;
   }

   @Override
   public boolean equals(final Object obj) {
      return obj == this || obj instanceof EllipseShape && this.getX() == ((Shape) obj).getX() && this.getY() == ((Shape) obj).getY() && this.getWidth() == ((Shape) obj).getWidth() && this.getHeight() == ((Shape) obj).getHeight();
   }

   @Override
   public boolean intersects(final double x, final double y, final double w, final double h) {
      if (w <= 0.0 || h <= 0.0) return false;
      double w2 = this.getWidth();
      if (w2 <= 0.0) return false;
      double x1 = (x - this.getX()) / w2 - 0.5;
      double x1max = w / w2 + x1;
      double h2 = this.getHeight();
      if (h2 <= 0.0) return false;
      double y1 = (y - this.getY()) / h2 - 0.5;
      double y1max = h / h2 + y1;

      // Clamps the centre onto the normalised rectangle to get the rectangle's nearest point,
      // which must lie strictly within the circle.
      double nearX = x1 > 0.0 ? x1 : (x1max < 0.0 ? x1max : 0.0);
      double nearY = y1 > 0.0 ? y1 : (y1max < 0.0 ? y1max : 0.0);
      return nearX * nearX + nearY * nearY < 0.25;
   }

   @Override
   public boolean contains(final double x, final double y, final double w, final double h) {
      // An ellipse is convex, so having all four corners inside places the whole rectangle inside.
      return this.contains(x, y) && this.contains(x + w, y) && this.contains(x, y + h) && this.contains(x + w, y + h);
   }

   @Override
   public int hashCode() {
      long bits = java.lang.Double.doubleToLongBits(this.getX());
      bits += java.lang.Double.doubleToLongBits(this.getY()) * 37L;
      bits += java.lang.Double.doubleToLongBits(this.getWidth()) * 43L;
      bits += java.lang.Double.doubleToLongBits(this.getHeight()) * 47L;
      // Folds the weighted 64-bit sum into 32 bits by XOR of its high and low halves.
      return (int) bits ^ (int) (bits >> 32);
   }
}
