package internal;

/** Runs tasks and tells its listener how they ended. */
public class TaskRunner {
  public Listener listener;

  /** Told how each task ended. */
  public interface Listener {
    void onTaskSucceeded(Task task);

    void onTaskFailed(Task task, Throwable throwable);
  }
}
