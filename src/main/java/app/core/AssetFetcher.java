/*
 * Opens an asset through an AssetManager in one of two forms chosen by kind, then closes it and
 * reports its class in that same form. All three methods therefore branch on kind in the same way.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetFetcher extends com.bumptech.glide.load.data.AssetPathFetcher {

	// 0 opens an AssetFileDescriptor, any other value an InputStream
	public final int kind;

	public AssetFetcher(AssetManager manager, String path, int kind) {
		super(manager, path);
		this.kind = kind;
	}

	@Override
	public final Object loadResource(AssetManager manager, String path) throws IOException {
		switch (kind) {
			default:
				return manager.open(path);
			case 0:
				return manager.openFd(path);
		}
	}

	@Override
	public final void close(Object data) throws IOException {
		switch (kind) {
			default:
				((InputStream)data).close();
				break;
			case 0:
				((AssetFileDescriptor)data).close();
				break;
		}
	}

	@Override
	public final Class getDataClass() {
		switch (kind) {
			default:
				return InputStream.class;
			case 0:
				return AssetFileDescriptor.class;
		}
	}
}
