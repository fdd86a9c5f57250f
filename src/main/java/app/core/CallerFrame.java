package app.core;

/**
 * A stack frame that can report the frame of its caller.
 */
public interface CallerFrame {

  CallerFrame getCallerFrame();
}
