package app.core;

/** The state of a running task that its listeners are told about; status 3 is finished. */
public class TaskState {
  public int status;
}
