package app.core;

import android.content.Context;
import android.os.Build;

import java.io.IOException;

public final class AsyncCodecFactory implements CodecAdapterFactory, RendererFactory {
	public final Context appContext;

	public AsyncCodecFactory(Context context) {
		// The application context is kept, so the factory never holds an activity.
		this.appContext = context.getApplicationContext();
	}

	@Override
	public RenderTarget createRenderTarget(ManagerHub rc) {
		return new ContextRenderTarget(this.appContext, 0);
	}

	@Override
	public CodecAdapter createCodec(MetadataBuilder metadata) throws IOException {
		boolean useAsync;
		label38: {
			// API 31 and up is always asynchronous; 28 to 30 only with the Amazon TV feature;
			// below 28 always synchronous.
			if (Build.VERSION.SDK_INT < 31) {
				Context context = this.appContext;
				useAsync = true;
				// Before API 31 the asynchronous adapter is only used on Amazon TV devices
				if (context != null && Build.VERSION.SDK_INT >= 28 && context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
					break label38;
				}

				useAsync = false;
			} else {
				useAsync = true;
			}
		}

		if (!useAsync) {
			return (new SyncCodecFactories(11)).createCodec(metadata);
		}

		// Track type is taken from the format so the codec threads can be named per type.
		int trackType = MimeTypeUtils.getTrackType(((androidx.media3.common.b) metadata.format).o);
		Logger3.debug("Creating an asynchronous MediaCodec adapter for track type " + ResourceStrings.trackTypeName(trackType));
		ServiceHolder adapterFactory = new ServiceHolder(new CodecThreadSupplier(trackType, 0), new CodecThreadSupplier(trackType, 1));
		adapterFactory.flag = true;
		return adapterFactory.createCodec(metadata);
	}

	/**
	 * Keeps the context as given rather than its application context; z is ignored.
	 */
	public AsyncCodecFactory(Context context, boolean z) {
		this.appContext = context;
	}
}
