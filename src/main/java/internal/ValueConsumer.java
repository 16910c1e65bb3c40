package internal;

/** A consumer of values. */
public interface ValueConsumer {}
