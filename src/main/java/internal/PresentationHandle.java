package internal;

/** A handle on a shown ad. */
public interface PresentationHandle {}
