package app.core;

/** A saved network video stream: the url its row in video_streams.db is keyed by. */
public final class VideoStream {
    public final String url;

    public VideoStream(String url) {
        this.url = url;
    }
}
