package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A shape drawn through the shrink listener comes back inset by half the amount on each side. */
public class ShapeShrinkTest {

    @Test
    public void shrinkInsetsTheShape() {
        Rectangle2D shrunk = new CallbackDispatcher(new ShrinkConfig(10)).transform(new Rectangle2D(0, 0, 100, 50)).getBounds2D();
        assertEquals(5, shrunk.getX(), 1e-9);
        assertEquals(5, shrunk.getY(), 1e-9);
        assertEquals(90, shrunk.getWidth(), 1e-9);
        assertEquals(40, shrunk.getHeight(), 1e-9);
    }
}
