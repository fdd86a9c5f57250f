package app.core;

import static org.junit.Assert.assertEquals;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.MediaClock;
import androidx.media3.exoplayer.Renderer;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The playback clock follows the clock of an enabled renderer that supplies one. */
@RunWith(RobolectricTestRunner.class)
public class MediaClockRendererTest {
    @Test
    public void enabledRendererClockGivesPosition() {
        MediaClock rendererClock = (MediaClock) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{MediaClock.class},
                (proxy, method, args) -> method.getName().equals("getPositionUs") ? 5000L : PlaybackParameters.DEFAULT);
        Renderer renderer = (Renderer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Renderer.class},
                (proxy, method, args) -> rendererClock);
        MediaClockRenderer clock = new MediaClockRenderer(null, Clock.DEFAULT);
        clock.onRendererEnabled(renderer);
        assertEquals(5000L, clock.getPositionUs());
    }
}
