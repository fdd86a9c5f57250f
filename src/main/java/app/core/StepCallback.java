package app.core;

/** Told of each step of a sequence of count steps, with the step's index. */
public interface StepCallback {
  void onStep(int index, int count);
}
