package internal;

/** A source of media data. */
public interface DataSource {}
