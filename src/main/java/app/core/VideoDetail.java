package app.core;

/** The video a web page plays, as its script reports it to JSVideoDetailHelper.setVideoSource. */
public class VideoDetail {
    public String source;
}
