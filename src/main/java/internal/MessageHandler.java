package internal;

/** A handler of named messages. */
public interface MessageHandler {}
