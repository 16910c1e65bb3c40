package internal;

/** A task that a runner runs. */
public interface Task {}
