package app.core;

/**
 * The root of a document scene that MultiCallbackHandler draws: its root node, and the type of root
 * shown (0: the node is drawn).
 */
public final class SceneRootView {
    public SceneNode rootNode;
    public int currentRootType;

    public SceneRootView(SceneNode rootNode, int currentRootType) {
        this.rootNode = rootNode;
        this.currentRootType = currentRootType;
    }

    public int getCurrentRootType() {
        return currentRootType;
    }
}
