// Stand-in for the office document engine's word-layout model: a laid-out paragraph, its lines
// as children and its bullet.
package app.core;

public class ParagraphView extends LayoutNode {
    public BulletView bullet;

    public LayoutContext getControl() {
        return context;
    }
}
