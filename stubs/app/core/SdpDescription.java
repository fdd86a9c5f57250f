// Stand-in for media3-exoplayer-rtsp's session description (RTSP is not served): session attributes and media sections.
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

public final class SdpDescription {
  public final HashMap<String, String> attributes = new HashMap<>();
  public final ArrayList<MediaSection> mediaDescriptions = new ArrayList<>();
}
