package internal;

/** Details of an event. */
public class EventDetails {}
