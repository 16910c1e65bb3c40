package internal;

/** Details of a media event. */
public class MediaDetails {}
