/*
 * Builds an immutable list with one TrackCandidate for each track index of the given group. All
 * candidates share a single TrackPredicate built from the bandwidth provider and the evaluator.
 * They also share one priority, read from priorities at currentResolution.
 */
package app.core;

import com.google.common.collect.ImmutableList;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class AdaptiveTrackSelectionFactory implements TrackInfoFactory {
    public final SelectionParameters evaluator;
    public final TrackSelectorCore bandwidthProvider;
    public final boolean allowDiscard;
    public final int[] priorities;

    public AdaptiveTrackSelectionFactory(TrackSelectorCore bandwidthProvider, SelectionParameters evaluator, boolean allowDiscard, int[] priorities) {
        this.bandwidthProvider = bandwidthProvider;
        this.evaluator = evaluator;
        this.allowDiscard = allowDiscard;
        this.priorities = priorities;
    }

    @Override
    public final ImmutableList create(int currentResolution, TrackGroupInfo minResolution, int[] resolutions) {
        TrackSelectorCore provider = this.bandwidthProvider;
        SelectionParameters evaluator = this.evaluator;
        TrackPredicate predicate = new TrackPredicate(provider, evaluator);
        // currentResolution must be a valid index into priorities, or this throws
        // ArrayIndexOutOfBoundsException.
        int priority = this.priorities[currentResolution];
        ImmutableList.Builder builder = ImmutableList.builder();

        // resolutions needs at least minResolution.length entries. For example, a group of length
        // 3 reads resolutions[0] through resolutions[2].
        for (int index = 0; index < minResolution.length; ++index) {
            builder.add(new TrackCandidate(currentResolution, minResolution, index, evaluator, resolutions[index], this.allowDiscard, predicate, priority));
        }

        return builder.build();
    }
}
