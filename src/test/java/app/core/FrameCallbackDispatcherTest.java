package app.core;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each frame steps every running spring animation. */
@RunWith(RobolectricTestRunner.class)
public class FrameCallbackDispatcherTest {
    @Test
    public void animationEndingWithListenerLetsLaterAnimationStep() {
        FrameQueue queue = new FrameQueue();
        FrameQueue.threadQueue.set(queue);
        AnimatedValue ending = new AnimatedValue();
        ending.lastTime = 1;
        ending.started = true;
        ending.spring.finalPosition = 10;
        ending.listeners.add((ValueConsumer) value -> { });
        AnimatedValue moving = new AnimatedValue();
        moving.lastTime = 1;
        moving.spring.finalPosition = 100;
        queue.items.add(ending);
        queue.items.add(moving);
        ((FrameCallbackDispatcher) new DynamicHolder(queue.context).tertiary).doFrame(0);
        assertNotEquals(0f, moving.value, 0f);
    }
}
