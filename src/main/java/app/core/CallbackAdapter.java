/*
 * Adapts an AlbumArtLoader to ResponseListener: only unregister does anything, and it runs the
 * loader. The other callbacks are empty.
 */
package app.core;

import okhttp3.Response;

public final class CallbackAdapter implements ResponseListener
{
    public final AlbumArtLoader callback;

    public CallbackAdapter(AlbumArtLoader alphaRunnable)
    {
        this.callback = alphaRunnable;
    }

    @Override
    public final void cancel()
    {
    }

    @Override
    public final void register(Response response)
    {
    }

    @Override
    public final void reset()
    {
    }

    @Override
    public final void unregister(Response response)
    {
        // Runs on every unregister, whatever the response.
        this.callback.run();
    }

    @Override
    public final void process(Response response)
    {
    }
}
