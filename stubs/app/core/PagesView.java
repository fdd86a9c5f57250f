// Stand-in for the office engine's continuous page view (the engine is not served): the members the page
// drawer (DelegatingHolder.drawPages) reads. The stand-in engine opens no document, so its page list is empty.
package app.core;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

public class PagesView {

    // The annotations of the open document, as the view's controller keeps them
    public static final class Annotations {
        private AnnotationSnapshot snapshot = new AnnotationSnapshot();

        public AnnotationSnapshot current() {
            return snapshot;
        }
    }

    public static final class State {
        public final Annotations annotations = new Annotations();
    }

    public static final class Controller {
        public final State state = new State();
    }

    public final PagedDocument document = new PagedDocument();
    public final ArrayList<Rect> pageBounds = new ArrayList<>();
    public final View container;
    public Object renderOptions;
    public final Controller controller = new Controller();

    public PagesView(View container) {
        this.container = container;
    }
}
