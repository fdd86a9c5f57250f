package app.core;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class RegexGroups extends BaseCollection {

    public final RegexMatch matcher;

    public RegexGroups(RegexMatch match) {
        this.matcher = match;
    }

    /**
     * A group that took no part in the match has a negative start and yields null.
     */
    public final MatchedGroup getGroup(int index) {
        Matcher matchResult = this.matcher.javaMatcher;
        IntSpan range = FloatMath.until(matchResult.start(index), matchResult.end(index));
        if (!(range.first >= 0)) {
            return null;
        }
        String group = matchResult.group(index);
        Objects.requireNonNull(group);
        return new MatchedGroup(group, range);
    }

    @Override
    public final boolean contains(Object k) {
        // Objects that are not a MatchedGroup are rejected, while null goes on to the superclass
        // check.
        if (k == null ? false : !(k instanceof MatchedGroup)) {
            return false;
        }
        MatchedGroup group = (MatchedGroup) k;
        return super.contains(group);
    }

    @Override
    public final int getSize() {
        // Group 0, the whole match, counts too, so size is groupCount plus one and never zero.
        return this.matcher.javaMatcher.groupCount() + 1;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final Iterator iterator() {
        // Indices 0 through size - 1 inclusive, one per group.
        IntSpan range = new IntSpan(0, size() - 1, 1);
        ReaderHolder reader = new ReaderHolder(range, 1);
        ActionDispatcher3 dispatcher = new ActionDispatcher3(this, 2);
        return new SequenceIterator(new MappedSequence(reader, dispatcher));
    }
}
