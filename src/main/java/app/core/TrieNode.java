package app.core;

import android.util.SparseArray;

/**
 * A node of the emoji sequence trie: children by code point, and the emoji that ends here (or null).
 */
public class TrieNode {
    public SparseArray children;
    public EmojiInfo data;

    public TrieNode() {
        this(1);
    }

    public TrieNode(int capacity) {
        this.children = new SparseArray(capacity);
    }

    /** Adds emoji under its code points start..end, making the nodes on the way. */
    public void put(EmojiInfo emoji, int start, int end) {
        int codepoint = emoji.getCodepointAt(start);
        TrieNode node = (TrieNode) this.children.get(codepoint);
        if (node == null) {
            node = new TrieNode();
            this.children.put(codepoint, node);
        }
        if (end > start) {
            node.put(emoji, start + 1, end);
        } else {
            node.data = emoji;
        }
    }
}
