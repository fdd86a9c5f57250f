/*
 * Abstract task with an active flag and a timestamp; subclasses supply start and stop.
 */
package app.core;

public abstract class SchedulableTask extends TaskBase {
   public boolean active;
   public long timestamp;
   public abstract void start();
   public abstract void stop();
}
