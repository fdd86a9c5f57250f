/*
 * Supplies text, equality and hashing for an element with a count, using only getElement and
 * getCount. Any ElementCount with the same count and an equal element counts as equal.
 */
package app.core;

public abstract class CountedEntry implements ElementCount {
	public CountedEntry() {}

	@Override
	public String toString() {
		String elementStr = String.valueOf(getElement());
		int count = getCount();
		// A count of 1 prints just the element; otherwise the text looks like "pen x 3".
		return (count == 1) ? elementStr : (elementStr + " x " + count);
	}
	@Override
	public boolean equals(Object o) {
		if (o instanceof ElementCount) {
			ElementCount other = (ElementCount) o;
			return this.getCount() == other.getCount() && AppUtils2.equalsNullSafe(this.getElement(), other.getElement());
		}
		return false;
	}
	@Override
	public int hashCode() {
		Object element = getElement();
		// Element hash XOR count, with 0 used for a null element, so equal entries hash alike.
		return ((element == null) ? 0 : element.hashCode()) ^ getCount();
	}

	public CountedEntry(int i) {}
}
