package internal;

/** An ad engine. */
public interface Engine {
  void release();
}
