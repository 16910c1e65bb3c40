package internal;

/** Told of media events. */
public interface MediaEventListener {
  void onDataEvent(EventSource source, LoadData data);

  void onFormatEvent(EventSource source, FormatInfo info);
}
