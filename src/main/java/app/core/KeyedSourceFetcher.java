/*
 * Passes key, source and attributes unchanged to FileQuery and adds nothing else.
 */
package app.core;

public final class KeyedSourceFetcher extends FileQuery {

	public KeyedSourceFetcher(String key, String source, FileAttributes attributes) {
		super(key, source, attributes);
	}
}
