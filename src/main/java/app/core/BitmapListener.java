package app.core;

/** Marks a callback object of the image loading code; the callbacks themselves come from the other interfaces it implements. */
public interface BitmapListener {
}
