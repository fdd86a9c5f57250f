// Stand-in for the ad SDK's view-visibility index (Open Measurement part of the Google Mobile Ads Next-Gen SDK, not served): the tables CleanupTask's measuring pass reads; no ad view is ever indexed.
package app.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class AdViewIndex {
    public final HashMap notVisibleReasons = new HashMap();
    public final HashMap visibleViewIds = new HashMap();
    public final HashSet checkedViews = new HashSet();
    public final HashSet pipSessionIds = new HashSet();
    public final HashMap obstructionViews = new HashMap();
    public final HashMap hiddenAdViews = new HashMap();
    public final HashSet visibleSessionIds = new HashSet();
    public final HashSet hiddenSessionIds = new HashSet();
    public final WeakHashMap focusLostViews = new WeakHashMap();
    public boolean prepared;
}
