package internal;

/** Where a media event comes from. */
public class EventSource {}
