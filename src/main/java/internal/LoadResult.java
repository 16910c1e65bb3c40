package internal;

/** The result of a load. */
public class LoadResult {}
