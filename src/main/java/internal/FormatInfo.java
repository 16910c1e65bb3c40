package internal;

/** A media format event. */
public class FormatInfo {}
