/*
 * Mutable image display settings with defaults: no empty-image drawable, no memory caching,
 * power-of-two sampled scaling, fresh decode options, no loading delay, no displayer and a new
 * result handler.
 */
package app.core;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class DisplayOptions {

    public Drawable imageResOnEmpty = null;
    public boolean cacheInMemory = false;
    public ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
    public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
    public boolean delayBeforeLoading = false;
    public DataBuffer displayer = null;
    public ResultHandler handler = new ResultHandler(7);



    public DisplayOptions() {
    }
    /**
     * Copy constructor that takes over every field; decodingOptions, displayer and handler are
     * shared references, so changing the copied BitmapFactory.Options affects both objects.
     */
    public DisplayOptions(DisplayOptions displayOptions) {
        this.imageResOnEmpty = displayOptions.imageResOnEmpty;

        this.cacheInMemory = displayOptions.cacheInMemory;

        this.imageScaleType = displayOptions.imageScaleType;
        this.decodingOptions = displayOptions.decodingOptions;
        this.delayBeforeLoading = displayOptions.delayBeforeLoading;
        this.displayer = displayOptions.displayer;
        this.handler = displayOptions.handler;
    }



}
