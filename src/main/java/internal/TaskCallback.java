package internal;

/** A callback of a task. */
public interface TaskCallback {}
