/*
 * Chooses between synchronous and asynchronous MediaCodec adapters for Media3 playback, and also
 * builds render targets from the stored context. API 31 and above always get the asynchronous
 * adapter. Below that, only API 28+ devices that report the Amazon TV screen feature get it, and
 * every other device falls back to the synchronous factory.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

import java.io.IOException;

public final class AsyncCodecFactory implements MediaCodecAdapter.Factory, RendererFactory {
	public final Context appContext;

	public AsyncCodecFactory(Context context) {
		// Storing the application context rather than the given one keeps this long-lived factory
		// from holding on to an activity.
		this.appContext = context.getApplicationContext();
	}

	@Override
	public RenderTarget createRenderTarget(ManagerHub rc) {
		return new ContextRenderTarget(this.appContext, 0);
	}

	@Override
	public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration metadata) throws IOException {
		boolean useAsync;
		// The labelled block only computes useAsync: the break skips the false assignment.
		// Example: on API 29 with the TV feature the result is true; on API 29 without it, false;
		// on API 33, true.
		label38: {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
				Context context = this.appContext;
				useAsync = true;
				// Before API 31 the asynchronous adapter is only used on Amazon TV devices
				if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
					break label38;
				}

				useAsync = false;
			} else {
				useAsync = true;
			}
		}

		if (!useAsync) {
			return (new SynchronousMediaCodecAdapter.Factory()).createAdapter(metadata);
		}

		int trackType = MimeTypes.getTrackType(metadata.format.sampleMimeType);
		Logger3.debug("Creating an asynchronous MediaCodec adapter for track type " + ResourceStrings.trackTypeName(trackType));
		DefaultMediaCodecAdapterFactory adapterFactory = new DefaultMediaCodecAdapterFactory(this.appContext).forceEnableAsynchronous();
		adapterFactory.setAsyncCryptoFlagEnabled(true);
		return adapterFactory.createAdapter(metadata);
	}

	/**
	 * Unlike the other constructor, this one stores the context exactly as given. The boolean is
	 * not used.
	 */
	public AsyncCodecFactory(Context context, boolean z) {
		this.appContext = context;
	}
}
