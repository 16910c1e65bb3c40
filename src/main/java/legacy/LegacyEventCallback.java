package legacy;

/** Told of a legacy custom event's outcome. */
public interface LegacyEventCallback {}
