/*
 * Registers the worker tag BatteryNotLowTracker through AppFileHelper when the class first loads.
 */
package app.core;

/**
 * 电量约束的工作器标签
 */
public abstract class BatteryNotLowTag
{
    public final static int TRACKER_ID = 0;

    static
    {
        AppFileHelper.workerTag("BatteryNotLowTracker");
    }
}
