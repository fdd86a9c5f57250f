/*
 * Declares a single-method contract that turns an asset manager and a string into a DataFetcher.
 */
package app.core;

import android.content.res.AssetManager;

public interface AssetLoader {
    DataFetcher loadAsset(AssetManager assetManager, String str);
}
