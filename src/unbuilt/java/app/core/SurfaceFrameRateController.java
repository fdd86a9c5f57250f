/*
 * Chooses a frame rate for an output Surface and passes it on, and only on API level 30 and above.
 * updateFrameRate takes the rate from the estimator's current matcher when that matcher is synced,
 * or from frameRateEstimate otherwise. It stores the rate in lastFrameRate only when it differs
 * enough from the last one. applyFrameRate then scales the rate by playbackSpeed and calls
 * SurfaceCompat.setFrameRate, skipping values equal to appliedFrameRate. A compatibility of
 * Integer.MIN_VALUE turns off both applyFrameRate and clearFrameRate.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

/** Manages the frame rate of a {@link Surface} based on video frame rate and playback speed. */
public final class SurfaceFrameRateController
{
    public final Context context;
    public final FrameRateEstimator timingHistory;
    public long frameCounter;
    public int compatibility;
    public DisplayListener listener;
    /**
     * -1 means no estimate; it is used only while the current matcher is not synced.
     */
    public float frameRateEstimate;
    /**
     * Last chosen rate before playbackSpeed is applied; -1 means no rate.
     */
    public float lastFrameRate;
    /**
     * Last value sent to setFrameRate, kept so the same value is not sent twice.
     */
    public float appliedFrameRate;
    public long lastFrameIndex;
    public Surface surface;
    public float playbackSpeed;
    /**
     * While false, applyFrameRate sends 0 whatever lastFrameRate holds.
     */
    public boolean frameRateSet;
    public long lastSyncTime;
    public long syncOffset;
    public long syncCount;
    public long lastPresentTime;
    public long elapsedTime;
    public long presentCount;
    public long accumulatedTime;

    /**
     * Creates a new instance.
     *
     * @param context The context.
     */
    public SurfaceFrameRateController(Context context)
    {
        this.context = context;
        FrameRateEstimator estimator = new FrameRateEstimator();
        estimator.currentMatcher = new FrameMatcher();
        estimator.candidateMatcher = new FrameMatcher();
        estimator.lastFramePresentationTimeNs = -9223372036854775807L;
        this.timingHistory = estimator;
        this.frameRateEstimate = -1.0F;
        this.playbackSpeed = 1.0F;
        this.compatibility = 0;
    }

    public final void clearFrameRate()
    {
        if (Build.VERSION.SDK_INT < 30)
            return;
        if (this.surface != null)
        {
            if (this.compatibility == Integer.MIN_VALUE)
                return;
            // Sends 0 only if a nonzero rate was applied and the surface is still valid.
            if (this.appliedFrameRate != 0.0F)
            {
                if (this.surface.isValid())
                {
                    this.appliedFrameRate = 0.0F;
                    SurfaceCompat.setFrameRate(this.surface, 0.0F);
                }
            }
        }
    }

    /**
     * Clears the frame counters and sets sync time and frame index to -1. The chosen rate, the
     * speed and the surface are left as they are.
     */
    public final void reset()
    {
        this.frameCounter = 0;
        this.lastSyncTime = -1L;
        this.lastFrameIndex = -1L;
        this.accumulatedTime = 0;
        this.elapsedTime = 0;
    }

    public final void updateFrameRate()
    {
        if (Build.VERSION.SDK_INT < 30)
            return;
        if (this.surface == null)
            return;
        FrameRateEstimator estimator = this.timingHistory;
        float f;
        if (estimator.currentMatcher.isSynced())
        {
            if (estimator.currentMatcher.isSynced())
            {
                FrameMatcher matcher = estimator.currentMatcher;
                long count = matcher.matchingFrameCount;
                // fps is 1e9 divided by the mean frame duration in ns. The mean uses long
                // division: 10 frames summing 333,333,335 ns give 33,333,333 ns, which is about
                // 30.0 fps.
                f = (float) (1E09 / (count != 0L ? matcher.matchingFrameDurationSumNs / count : 0L));
            }
            else
                f = -1.0F;
        }
        else
            f = this.frameRateEstimate;
        float f2 = this.lastFrameRate;
        if (f == f2)
            return;
        // A move from unknown (-1) to a real rate is taken at once. A move from a real rate to
        // unknown waits until the estimator has counted 30 frames without sync, so a short loss of
        // sync keeps the last rate.
        if (f == -1.0F || f2 == -1.0F)
        {
            if (f != -1.0F || estimator.framesWithoutSyncCount >= 30)
            {
                this.lastFrameRate = f;
                applyFrameRate(false);
                return;
            }
            return;
        }

        float f3;
        if (estimator.currentMatcher.isSynced())
        {
            long av;
            if (estimator.currentMatcher.isSynced())
                av = estimator.currentMatcher.matchingFrameDurationSumNs;
            else
                av = -9223372036854775807L;
            // Once the matched frames add up to at least 5 s (5e9 ns), changes of 0.1 fps are
            // applied; before that only changes of 1 fps or more are. Example: going from 30.0 to
            // 29.97 is applied only past 5 s.
            if (av >= 5000000000L)
                f3 = 0.1F;
            else
                f3 = 1.0F;
        }
        else
            f3 = 1.0F;
        if (Math.abs(f - this.lastFrameRate) >= f3)
        {
            this.lastFrameRate = f;
            applyFrameRate(false);
        }
    }

    /** Applies the frame rate to the surface if possible. */
    public final void applyFrameRate(boolean forceUpdate)
    {
        if (Build.VERSION.SDK_INT < 30)
            return;
        if (this.surface != null)
        {
            if (this.compatibility == Integer.MIN_VALUE)
                return;
            if (this.surface.isValid())
            {
                float f;
                // Example: lastFrameRate 30 with playbackSpeed 2 gives 60.
                if (this.frameRateSet && this.lastFrameRate != -1.0F)
                    f = this.lastFrameRate * this.playbackSpeed;
                else
                    f = 0.0F;
                // forceUpdate sends the value even if it equals appliedFrameRate.
                if (forceUpdate || this.appliedFrameRate != f)
                {
                    this.appliedFrameRate = f;
                    SurfaceCompat.setFrameRate(this.surface, f);
                }
            }
        }
    }
}
