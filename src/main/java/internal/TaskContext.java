package internal;

/** The context a task runs in. */
public class TaskContext {
  public Object runner;
}
