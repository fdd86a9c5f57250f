package app.core;

/**
 * The walk of one emoji sequence through the trie: state 1 waits for a first code point, state 2
 * is inside a match of matchCount code points at currentNode; flushNode is the node last emitted.
 */
public class EmojiMatcher {
    public final TrieNode rootNode;
    public Object currentNode;
    public TrieNode flushNode;
    public int state = 1;
    public int matchCount;
    public int lastCodepoint;

    public EmojiMatcher(TrieNode rootNode) {
        this.rootNode = rootNode;
        this.currentNode = rootNode;
    }

    public final void reset() {
        this.state = 1;
        this.currentNode = this.rootNode;
        this.matchCount = 0;
    }

    /** The emoji shows in emoji style by default, or the variation selector U+FE0F asked for it. */
    public final boolean isFullyQualified() {
        return ((TrieNode) this.currentNode).data.isDefaultEmoji() || this.lastCodepoint == 65039;
    }
}
