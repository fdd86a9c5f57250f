/*
 * Base Glide target with a fixed size of Integer.MIN_VALUE for width and height; it keeps the
 * request given to setRequest and ignores lifecycle and callback-removal calls. Only onLoadStarted
 * and onLoadFailed stay overridable here, both no-ops by default.
 */
package app.core;

import android.graphics.drawable.Drawable;

public abstract class SizedTarget implements TargetCallback
{
    public final int width;
    public final int height;

    public SizedTarget()
    {
        // Fields are set only when SizeUtils.isValidDimensions accepts the Integer.MIN_VALUE pair;
        // otherwise the dimensions are logged and construction does not complete.
        if(SizeUtils.isValidDimensions(Integer.MIN_VALUE,Integer.MIN_VALUE)){
        this.width=Integer.MIN_VALUE;
        this.height=Integer.MIN_VALUE;
        return;}
        ErrorLogger.log("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" +" width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
        throw null;
    }
    

    @Override
    public final void removeCallback(com.bumptech.glide.request.a p1)
    {
        //no-op
    }

    
    @Override
    public final void getSize(com.bumptech.glide.request.a cb)
    {
        // The fixed size is handed over synchronously, with no view measurement.
        cb.j(width, height);
    }

    @Override
    public final void onStart()
    {
        //no-op
    }

    /**
     * Null until setRequest is called.
     */
    public ImageLoadRequest request;

    @Override
    public final void setRequest(ImageLoadRequest request)
    {
        this.request = request;
    }

    @Override
    public void onLoadStarted(Drawable p1)
    {
        //no-op
    }

    @Override
    public final ImageLoadRequest getRequest()
    {
        return request;
    }

    @Override
    public void onLoadFailed(Drawable p1)
    {
        //no-op
    }

    @Override
    public final void onDestroy()
    {
        //no-op
    }

    @Override
    public final void onStop()
    {
        //no-op
    }
}
