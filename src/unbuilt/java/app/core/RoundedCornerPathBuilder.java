/*
 * Adds a quarter-circle corner to a path recorder. Radius r is f2 times f, and the arc sits in a
 * square from 0 to 2r, sweeping 90 degrees from 180. A matching shadow step is added, and the end
 * point is left where the arc finishes.
 */
package app.core;

import java.util.ArrayList;

public final class RoundedCornerPathBuilder extends CornerShape {
    @Override
    public final void addArc(PathRecorder pathRecorder, float f, float f2) {
        pathRecorder.reset(f2 * f, 180.0f, 90.0f);
        float f3 = f2 * 2.0f * f;
        ArcPathStep arcPathStep = new ArcPathStep(0.0f, 0.0f, f3, f3);
        arcPathStep.startAngle = 180.0f;
        arcPathStep.sweepAngle = 90.0f;
        ((ArrayList) pathRecorder.operations).add(arcPathStep);
        ArcShadowStep arcShadowStep = new ArcShadowStep(arcPathStep);
        pathRecorder.addShadowTo(180.0f);
        ((ArrayList) pathRecorder.shadowOperations).add(arcShadowStep);
        pathRecorder.endShadowAngle = 270.0f;
        float f4 = (f3 + 0.0f) * 0.5f;
        float f5 = f3 - 0.0f;
        float f6 = f5 / 2.0f;
        // Centre (r, r), radius r, angle 270: with f2 = 10 and f = 0.5, r is 5 and the end is
        // about (5, 0), the top edge of the box.
        pathRecorder.endX = (((float) Math.cos(Math.toRadians(270.0d))) * f6) + f4;
        pathRecorder.endY = (f6 * ((float) Math.sin(Math.toRadians(270.0d)))) + f4;
    }
}
