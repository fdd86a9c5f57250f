// Stand-in for the office engine's slide list of an open presentation (com.zalratec.office, not served):
// the engine opens no document, so there is no slide to give.
package app.core;

public final class SlideList {
    /** The slide at index; the stand-in holds none. */
    public Object getSlide(int index) {
        return null;
    }
}
