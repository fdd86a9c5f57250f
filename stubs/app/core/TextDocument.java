// Stand-in for the office document engine's word-layout model: a document whose text is laid
// out.
package app.core;

public abstract class TextDocument {
}
