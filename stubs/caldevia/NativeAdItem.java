// Stand-in for the in-house ads module's native ad data (ads service not rebuilt); no ad is ever loaded.
package caldevia;

import java.util.List;

public class NativeAdItem {
    public String adId;
    public String headline;
    public String body;
    public String description;
    public String callToAction;
    public String iconUrl;
    /** 0 shows the images as a carousel, 1 the video. */
    public int mediaType;
    public List<String> imageUrls;
    public String videoUrl;
    public Integer videoWidth;
    public Integer videoHeight;
}
