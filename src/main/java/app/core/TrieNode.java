package app.core;

import android.util.SparseArray;

/**
 * A node of the emoji sequence trie: children by code point, and the emoji that ends here (or null).
 */
public class TrieNode {
    public SparseArray children;
    public EmojiInfo data;
}
