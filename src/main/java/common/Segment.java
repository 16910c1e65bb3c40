package common;

/** A pooled segment. */
public final class Segment {}
