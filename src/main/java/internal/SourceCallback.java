package internal;

/** A callback of a data source. */
public interface SourceCallback {}
