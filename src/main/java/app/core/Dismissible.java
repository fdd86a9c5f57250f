package app.core;

/** A dialog that can be dismissed with a result code (-1: dismissed by a click outside its buttons). */
public interface Dismissible {
    void dismiss(int code);
}
