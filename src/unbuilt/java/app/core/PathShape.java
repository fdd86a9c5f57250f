/*
 * Holds one path drawing record: bounds, a declared point count and the points, with type choosing
 * among five ways of drawing them. parse reads the bounds, the count and that many points from the
 * reader and returns a new record. draw then either builds its own path and hands it to the
 * renderer or extends the renderer's current path.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Point;

import com.zalratec.office.java.awt.Rectangle;
import com.zalratec.office.java.awt.geom.GeneralPath;
import com.zalratec.office.java.awt.geom.Path2D;

public class PathShape extends DrawRecord {
	
	/**
	 * In draw: 0 is a closed polygon, 1 a new curve path, 2 curves appended to the current path, 3
	 * an open polyline, and any other value lines appended to the current path.
	 */
	public final int type;
	public final Rectangle bounds;
	/**
	 * Read from the record. It can differ from points.length, so the loops in draw check both.
	 */
	public final int pointCount;
	public final Point[] points;
	
	public PathShape(int shapeType, Rectangle bounds, int pointCount, Point[] points, int type) {
		super(shapeType);
		this.type = type;
		this.bounds = bounds;
		this.pointCount = pointCount;
		this.points = points;
	}
	
	@Override
	public DrawRecord parse(RecordReader reader, int shapeType) {
		// This record's type picks both the shape code and the type of the new record. Any value
		// outside 0 to 3 becomes type 4.
		switch (type) {
			case 0:
				Rectangle bounds0 = reader.readBounds();
				int pathSize0 = (int)reader.readCount();
				return new PathShape(3, bounds0, pathSize0, reader.readPoints(pathSize0), 0);
			case 1:
				Rectangle bounds1 = reader.readBounds();
				int pathSize1 = (int)reader.readCount();
				return new PathShape(2, bounds1, pathSize1, reader.readPoints(pathSize1), 1);
			case 2:
				Rectangle bounds2 = reader.readBounds();
				int pathSize2 = (int)reader.readCount();
				return new PathShape(5, bounds2, pathSize2, reader.readPoints(pathSize2), 2);
			case 3:
				Rectangle bounds3 = reader.readBounds();
				int pathSize3 = (int)reader.readCount();
				return new PathShape(4, bounds3, pathSize3, reader.readPoints(pathSize3), 3);
			default:
				Rectangle bounds4 = reader.readBounds();
				int pathSize4 = (int)reader.readCount();
				return new PathShape(6, bounds4, pathSize4, reader.readPoints(pathSize4), 4);
		}
		
	}
	
	@Override
	public final void draw(RecordRenderer rc) {
		switch (type) {
			case 0: {
				// draw path
				Point[] points = this.points;
				// Needs at least two points. It uses every point regardless of pointCount and
				// closes back to the first.
				if (points.length > 1) {
					GeneralPath path = new GeneralPath(rc.windingRule);
					Point p0 = points[0];
					path.moveTo(p0.x, p0.y);
					for (int i = 1; i<points.length; i++) {
						Point point = points[i];
						path.lineTo(point.x, point.y);
					}
					path.closePath();
					rc.renderPath(path);
				}
				break;
			}
			case 1: {
				int numberOfPoints = pointCount;
				if (points != null && points.length > 0) {
					GeneralPath path1 = new GeneralPath(rc.windingRule);
					Point point10 = points[0];
					path1.moveTo(point10.x, point10.y);
					// After moving to the first point, each curve takes the next three points. For
					// example, pointCount 4 with 7 points draws one curve from points 1 to 3; then
					// index 4 fails index < 4 and the loop stops.
					for (int index = 1; index < numberOfPoints && index + 2 < points.length; index += 3) {
						Point point11 = points[index];
						Point point12 = points[index + 1];
						Point point13 = points[index + 2];
						if (index > 0) {
							path1.curveTo(point11.x, point11.y, point12.x, point12.y, point13.x, point13.y);
						}
					}
					rc.renderPath(path1);
				}
				break;
			}
			case 2: {
				// There is no moveTo: the curves continue from wherever the renderer's current
				// path ends, starting with points 0 to 2.
				final Path2D.Float p = rc.currentPath;
				int numberOfPointsBas = pointCount;
				if (points != null && points.length > 0) {
					int index = 0;
					while (index < numberOfPointsBas && index + 2 < points.length) {
						Point point1 = points[index];
						Point point2 = points[index + 1];
						Point point3 = points[index + 2];
						p.curveTo(point1.x, point1.y, point2.x, point2.y, point3.x, point3.y);
						index += 3;
					}
				}
				break;
			}
			case 3: {
				int numberOfPoints1 = pointCount;
				if (points != null && points.length > 0) {
					GeneralPath path2 = new GeneralPath(rc.windingRule);
					// The first point starts the line and later points extend it; the path is left
					// open.
					for (int index = 0; index < numberOfPoints1 && index < points.length; index++) {
						Point point1 = points[index];
						if (index > 0) {
							path2.lineTo(point1.x, point1.y);
						} else {
							path2.moveTo(point1.x, point1.y);
						}
					}
					Canvas canvas = rc.canvas;
					// Merged into the renderer's pending path when the renderer accepts it,
					// otherwise drawn on the canvas at once.
					if (!rc.appendToPath(path2)) {
						rc.drawShape(canvas, path2);
					}
				}
				break;
			}
			default: {
				// Adds one straight segment to the current path per point, up to pointCount.
				final Path2D.Float p1 = rc.currentPath;
				int numberOfPointsBas1 = pointCount;
				if (points != null) {
					int index = 0;
					while (index < numberOfPointsBas1 && index < points.length) {
						Point point1 = points[index];
						p1.lineTo(point1.x, point1.y);
						index++;
					}
				}
				break;
			}
		}
	}

	@Override
	public final String toString() {
		// Appends the bounds, the point count and each point as [x,y], separated by commas.
		String txt = super.toString();
		txt += "\n  bounds: " + bounds;
		txt += "\n  #points: " + pointCount;
		if (points != null) {
			txt += "\n  points: ";
			for (int j=0; j<points.length; j++) {
				txt += "["+points[j].x+","+points[j].y+"]";
				if (j<points.length-1) txt += ", ";
			}
		}
		return txt;
	}
}
