package internal;

/** An ad request's details. */
public class RequestInfo {}
