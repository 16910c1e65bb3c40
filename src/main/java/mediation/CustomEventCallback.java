package mediation;

/** Told of a custom event's outcome. */
public interface CustomEventCallback {}
