/*
 * Read-only collection of the capture groups of a RegexMatch's java Matcher, where index 0 is the
 * whole match. The size is groupCount plus one. Iteration maps each index from 0 to size - 1
 * through an ActionDispatcher3. getGroup builds a MatchGroup from the group's text and its
 * start-to-end range.
 */
package app.core;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchGroup;

public final class RegexGroups extends AbstractCollection<MatchGroup> {

    public final RegexMatch matcher;

    public RegexGroups(RegexMatch match) {
        this.matcher = match;
    }

    public final MatchGroup getGroup(int index) {
        Matcher matchResult = this.matcher.javaMatcher;
        // until gives the half-open range [start, end); for a group matched at characters 2 to 5,
        // the range is 2..4.
        IntRange range = RangesKt.until(matchResult.start(index), matchResult.end(index));
        // start is -1 for a group that took no part in the match, for example group 1 of "(a)|(b)"
        // matched against "b", so null is returned.
        if (!(range.getFirst() >= 0)) {
            return null;
        }
        String group = matchResult.group(index);
        Objects.requireNonNull(group);
        return new MatchGroup(group, range);
    }

    @Override
    public final boolean contains(Object k) {
        // Objects that are not a MatchGroup are rejected, while null goes on to the superclass
        // check.
        if (k == null ? false : !(k instanceof MatchGroup)) {
            return false;
        }
        MatchGroup group = (MatchGroup) k;
        return super.contains(group);
    }

    @Override
    public final int getSize() {
        // For the pattern "(\d+)-(\d+)", groupCount is 2, so the size is 3, counting group 0.
        return this.matcher.javaMatcher.groupCount() + 1;
    }

    @Override
    public final boolean isEmpty() {
        // The size is at least 1 because group 0 always exists, so the collection is never empty.
        return false;
    }

    @Override
    public final Iterator iterator() {
        IntRange range = new IntRange(0, size() - 1);
        ActionDispatcher3 dispatcher = new ActionDispatcher3(this, 2);
        return SequencesKt.map(CollectionsKt.asSequence(range), dispatcher).iterator();
    }
}
