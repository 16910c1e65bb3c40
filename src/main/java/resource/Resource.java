package resource;

/** A resource of type T that an encoder can write. */
public interface Resource<T> {}
