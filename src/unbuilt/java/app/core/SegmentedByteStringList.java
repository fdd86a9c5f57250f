/*
 * List over an array of ByteString segments; its size and elements come straight from the array.
 */
package app.core;

import java.util.RandomAccess;

import okio.ByteString;

public final class SegmentedByteStringList extends BaseList implements RandomAccess {
	public final ByteString[] segments;
	public final int[] directory;

	public SegmentedByteStringList(ByteString[] segments, int[] directory) {
		super(0);
		this.segments = segments;
		this.directory = directory;
	}

	@Override
	public final boolean contains(Object o) {
		// Arguments that are not ByteStrings are answered here, with false or -1, before the base
		// search runs.
		return !(o instanceof ByteString) ? false : super.contains((ByteString)o);
	}

	@Override
	public final Object get(int index) {
		// An out-of-range index throws the array's ArrayIndexOutOfBoundsException.
		return this.segments[index];
	}

	@Override
	public final int getSize() {
		return this.segments.length;
	}

	@Override
	public final int indexOf(Object o) {
		return !(o instanceof ByteString) ? -1 : super.indexOf((ByteString)o);
	}

	@Override
	public final int lastIndexOf(Object o) {
		return !(o instanceof ByteString) ? -1 : super.lastIndexOf((ByteString)o);
	}
}
