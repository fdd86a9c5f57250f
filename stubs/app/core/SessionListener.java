// Stand-in for media3-exoplayer-rtsp's session and loader callbacks (RTSP is not served): owner is the media period it reports to.
package app.core;

public class SessionListener {
  public final Object owner;
  public String failureMessage;
  public Throwable failureCause;

  public SessionListener(Object owner) {
    this.owner = owner;
  }

  /** The session failed: the message and cause are kept for the period to report. */
  public void onFailure(String message, Throwable cause) {
    failureMessage = message;
    failureCause = cause;
  }
}
