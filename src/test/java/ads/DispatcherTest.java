/*
 * Checks Dispatcher, which takes a pair of objects and routes each call to one of them, by handing
 * it a Recorder that stands in for every collaborator. Each Recorder writes its calls to one
 * shared log, and each test compares that log with the calls and order it expects. Tests that
 * depend on a runtime flag set it in FlagRegistry.instance just before the calls that read it.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.ReportRequest;
import com.google.android.gms.internal.ads.i0_2;
import com.google.android.gms.internal.ads.EngineState;
import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.y0_2;
import com.google.android.gms.internal.ads.AdWebView;
import com.sun.net.httpserver.HttpServer;
import errors.AdError;
import internal.*;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import wrapper.ValueWrapper;
import wrapper.WrappedObject;

/**
 * Robolectric supplies the main Looper, its shadow for running posted work, and an application
 * Context.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
  /**
   * Shared by every Recorder, so entries from several recorders interleave in call order.
   */
  private final List<String> log = new ArrayList<>();

  /** Every collaborator a caller hands in, writing each call it gets to the log. */
  private class Recorder implements MediationCallback, FailureCallback, ValueSink, ReleaseCallback, Reporter,
      FutureListener, MessageHandler, TaskRunner.Listener, Engine, ContentReceiver, JsBridgeOwner.Bridge,
      MediaEventListener, ProgressListener, TimedListener, AdapterWrapper.Delegate, MeasurementProvider,
      TrackOutputFactory, TrackOutput, DataSourceFactory, DataSource, Task {
    /**
     * Prefix of each log entry; track recorders are named "track<id>/<type>".
     */
    final String name;
    /**
     * A remote call whose text starts with this prefix throws after being logged; "-" matches none
     * of them, and show fails only when this is exactly "show".
     */
    String failOn = "-";

    Recorder(String name) {
      this.name = name;
    }

    private void add(String call) {
      log.add(name + "." + call);
    }

    /**
     * Logs before throwing, so the failing call still appears in the log; this is what the
     * stop-on-failure check relies on.
     */
    private void remote(String call) throws RemoteException {
      add(call);
      if (call.startsWith(failOn)) throw new RemoteException(call);
    }

    /**
     * Code, message and domain run together, so 3, "no fill", "ads" logs "error 3no fillads".
     */
    public void onAdFailedWithError(AdError.ErrorInfo info) throws RemoteException { remote("error " + info.code + info.message + info.domain); }
    public void onAdFailedWithMessage(int code, String message) throws RemoteException { remote("message " + code + message); }
    public void onAdFailedWithCode(int code) throws RemoteException { remote("code " + code); }
    public void onFailure(AdError.ErrorInfo info) throws RemoteException { remote("failure " + info.code); }
    public void accept(Object value) { add("accept " + value); }
    public void onContractReleased() { add("released"); }
    public void report(String url) { add("report " + url); }
    public void onAdFailed(Throwable throwable) { add("failed " + throwable.getMessage()); }
    public void onOperation(Object value) { add("operation " + value); }
    /**
     * Casting the task back to Recorder lets the log name which task ended.
     */
    public void onTaskSucceeded(Task task) { add("succeeded " + ((Recorder) task).name); }
    public void onTaskFailed(Task task, Throwable throwable) { add("taskFailed " + ((Recorder) task).name + throwable.getMessage()); }
    public void release() { add("release"); }
    /**
     * Logs only whether a request arrived, not its contents.
     */
    public void receive(i0_2 request) { add("receive " + (request != null)); }
    /**
     * The parameter name hides the field here, so the bridge's message name follows the "r."
     * prefix, as in "r.sendMessageToNativeJs htmlLoaded 7".
     */
    public void sendMessage(String name, Map<String, ?> message) { add(name + " " + message.get("messageType") + " " + message.get("id")); }
    public void onDataEvent(EventSource source, LoadData data) { add("data " + data.type); }
    public void onFormatEvent(EventSource source, FormatInfo info) { add("format"); }
    public void onProgress(int first, int second, int third, float ratio) { add("progress " + first + second + third + ratio); }
    public void onTimed(Object value, long elapsedRealtime) { add("timed " + value); }
    public void show() { add("show"); if (failOn.equals("show")) throw new IllegalStateException("boom"); }
    /**
     * Logs only whether the wrapped context's value is non-null.
     */
    public void showWithContext(WrappedObject context) { add("showWithContext " + (((ValueWrapper<?>) context).value != null)); }
    public void attachView(WrappedObject session, View view) { add("attachView"); }
    /**
     * Returns null as the session; the tests pass null sessions to the later calls too.
     */
    public WrappedObject createAdSession(String s, WebView w, String text, String kind, String url, y0_2 y, x0_2 x, String e) { add("session '" + text + "' " + kind); return null; }
    public WrappedObject createAdSessionWithVendor(String s, WebView w, String text, String kind, String url, String vendor, y0_2 y, x0_2 x, String e) { add("vendorSession '" + text + "' " + kind + " " + vendor); return null; }
    public void detachView(WrappedObject session, View view) { add("detachView"); }
    /**
     * Returns the recorder's name so a test can tell which provider answered, without logging.
     */
    public String getVersion(Context context) { return name; }
    public boolean isAvailable(Context context) { add("isAvailable"); return true; }
    public void registerView(WrappedObject session) { add("registerView"); }
    public void startSession(WrappedObject session) { add("startSession"); }
    /**
     * A new Recorder per call, named after id and type, keeps each track's format and samples
     * apart in the log.
     */
    public TrackOutput track(int id, int type) { return new Recorder("track" + id + "/" + type); }
    public void format(Format format) { add("format " + format.id + " " + format.mimeType + " " + format.flags + format.label + format.channel); }
    public void sample(long timeUs, byte[] data) { add("sample " + timeUs + " " + data.length); }
    /**
     * Returns itself so the wrapped source can be checked by identity.
     */
    public DataSource createDataSource() { return this; }
  }

  /**
   * Cast to whichever interface the chosen Dispatcher constructor takes.
   */
  private final Recorder r = new Recorder("r");
  private final AdError error = new AdError(3, "no fill", "ads");

  /**
   * Fixed flags 1, label "cc" and channel 2, which the format entry prints as "1cc2".
   */
  private static Format format(String id, String mimeType) {
    FormatBuilder builder = new FormatBuilder();
    builder.id = id;
    builder.mimeType = mimeType;
    builder.flags = 1;
    builder.label = "cc";
    builder.channel = 2;
    return new Format(builder);
  }

  /**
   * With an adapter holder the callback gets all three failure forms in order; with a
   * FailureCallback it gets onFailure alone.
   */
  @Test
  public void mediationFailureTellsCallbackThreeWaysUntilRemoteException() {
    MediationAdapterHolder holder = new MediationAdapterHolder();
    holder.adapter = "adapter";
    new Dispatcher(holder, (MediationCallback) r).onMediationFailure(error);
    new Dispatcher((FailureCallback) r, (MediationCallback) r).onMediationFailure(error);
    assertEquals(List.of("r.error 3no fillads", "r.message 3no fill", "r.code 3", "r.failure 3"), log);
    log.clear();
    // The second form now throws, and the expected log shows the code form is never reached.
    r.failOn = "message";
    new Dispatcher(holder, (MediationCallback) r).onMediationFailure(error);
    assertEquals(List.of("r.error 3no fillads", "r.message 3no fill"), log);
  }

  @Test
  public void outcomesReachTheirCollaborators() {
    // A value sink gets the operation's value; on failure the release callback is told instead.
    new Dispatcher((ValueSink) r, (ReleaseCallback) r).onOperation(1);
    new Dispatcher((ValueSink) r, (ReleaseCallback) r).onAdFailed(new Exception("x"));
    ReportRequest request = new ReportRequest();
    request.responseInfo = new ResponseInfo();
    request.responseInfo.extras = "ex";
    // Joins url, body and extras, so success reports "u?ok&ex" and failure, with a null body,
    // "u?null&ex".
    request.urlBuilder = (req, res, cached, url, body, extras) -> url + "?" + body + "&" + extras;
    request.reporter = r;
    new Dispatcher(request, "u").onOperation("ok");
    new Dispatcher(request, "u").onAdFailed(new Exception());
    PendingTracker tracker = new PendingTracker();
    // The LoadResult's toString makes the entry read "res"; the tracker must also be marked done.
    new Dispatcher(tracker, (FutureListener) r).onOperation(new LoadResult() { public String toString() { return "res"; } });
    assertTrue(tracker.done);
    AdWebView view = new AdWebView();
    // Success registers the handler on the web view under "h"; failure adds nothing to the log.
    new Dispatcher("h", (MessageHandler) r).onOperation(view);
    new Dispatcher("h", (MessageHandler) r).onAdFailed(new Exception());
    assertSame(r, view.handlers.get("h"));
    TaskContext context = new TaskContext();
    TaskRunner runner = new TaskRunner();
    runner.listener = r;
    context.runner = runner;
    // Task outcomes reach the runner's listener through the TaskContext, naming the task and, on
    // failure, the throwable's message.
    new Dispatcher(context, (Task) new Recorder("task")).onOperation(null);
    new Dispatcher(context, (Task) new Recorder("task")).onAdFailed(new Exception("!"));
    assertEquals(List.of("r.accept 1", "r.released", "r.report u?ok&ex", "r.report u?null&ex", "r.operation res",
        "r.succeeded task", "r.taskFailed task!"), log);
  }

  @Test
  public void releaseMarksEngineStateOrHandsRequestOn() {
    EngineState state = new EngineState();
    // Release sets the engine state to 1 and releases the engine.
    new Dispatcher(state, (Engine) r).onContractReleased();
    assertEquals(1, state.state);
    ContentLoader loader = new ContentLoader();
    loader.target = r;
    // Release hands the i0_2 to the loader's target.
    new Dispatcher(loader, new i0_2()).onContractReleased();
    assertEquals(List.of("r.release", "r.receive true"), log);
  }

  @Test
  public void htmlLoadedMessageGoesToBridge() {
    JsBridgeOwner owner = new JsBridgeOwner();
    owner.bridge = r;
    // The map's id is carried into the htmlLoaded message sent to the bridge.
    new Dispatcher(owner, Map.of("id", "7")).onHtmlLoaded(true);
    assertEquals(List.of("r.sendMessageToNativeJs htmlLoaded 7"), log);
  }

  @Test
  public void mediaEventsGoToListener() {
    LoadData data = new LoadData();
    data.type = 4;
    new Dispatcher(new EventSource(), data).onResult(r);
    new Dispatcher(new EventSource(), new FormatInfo()).onResult(r);
    // A String and MediaDetails are not media events, so they add no log entries.
    new Dispatcher(new EventSource(), "name").onResult(r);
    new Dispatcher(new EventSource(), new MediaDetails()).onResult(r);
    assertEquals(List.of("r.data 4", "r.format"), log);
  }

  @Test
  public void postsHandValuesToListenerWhenRun() {
    Handler handler = new Handler(Looper.getMainLooper());
    new Dispatcher(handler, (ProgressListener) r).postProgress(1, 2, 3, 0.5f);
    new Dispatcher(handler, (TimedListener) r).postTimed("v");
    // Posting alone runs nothing until the looper is drained.
    assertTrue(log.isEmpty());
    // Draining runs both posts in posting order.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("r.progress 1230.5", "r.timed v"), log);
    // With a null listener the expected result is that nothing is left pending on the looper.
    new Dispatcher(handler, (TimedListener) null).postTimed("w");
    assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
  }

  @Test
  public void interstitialShowsByVersionAndWrapsAdapterThrowable() throws Exception {
    InterstitialLoader loader = new InterstitialLoader();
    loader.clientInfo = new InterstitialLoader.ClientInfo();
    // Version 5 against threshold 6 is below it, so the adapter shows without context; against
    // threshold 5 it is not below, so showWithContext gets the wrapped context.
    loader.clientInfo.version = 5;
    AdapterWrapper wrapper = new AdapterWrapper();
    wrapper.delegate = r;
    AdapterHolder holder = new AdapterHolder();
    holder.adapter = wrapper;
    Context context = RuntimeEnvironment.getApplication();
    FlagRegistry.instance.set(Flags.showThreshold, 6);
    new Dispatcher(loader, holder).showInterstitial(true, context, null);
    // The enabled argument becomes the wrapper's immersive flag.
    assertTrue(wrapper.immersive);
    FlagRegistry.instance.set(Flags.showThreshold, 5);
    new Dispatcher(loader, holder).showInterstitial(false, context, null);
    assertEquals(List.of("r.show", "r.showWithContext true"), log);
    FlagRegistry.instance.set(Flags.showThreshold, 6);
    // The adapter's IllegalStateException must come out as a PresentationException with it as
    // cause.
    r.failOn = "show";
    try {
      new Dispatcher(loader, holder).showInterstitial(true, context, null);
      fail();
    } catch (PresentationException e) {
      assertEquals("boom", e.getCause().getMessage());
    }
  }

  @Test
  public void measurementFollowsFlagAtEachCall() {
    Recorder second = new Recorder("second");
    // The flag is read at each call, so one dispatcher switches providers mid-test.
    Dispatcher dispatcher = new Dispatcher((MeasurementProvider) r, second);
    FlagRegistry.instance.set(Flags.useFirstDelegate, true);
    // The expected log shows text "t" and kind "k" arriving as empty text and kind "javascript".
    dispatcher.createAdSession("s", null, "t", "k", "url", null, null, null);
    dispatcher.startSession(null);
    FlagRegistry.instance.set(Flags.useFirstDelegate, false);
    dispatcher.createAdSessionWithVendor("s", null, "t", "k", "url", "v", null, null, null);
    dispatcher.registerView(null);
    // With the flag false the version comes from the second provider, which answers with its name.
    assertEquals("second", dispatcher.getVersion(null));
    assertEquals(List.of("r.session '' javascript", "r.startSession", "second.vendorSession '' javascript v",
        "second.registerView"), log);
  }

  @Test
  public void dataSourceIsWrappedWithKeyOfBytes() {
    // The byte array becomes a ByteKey equal by content, the length 3, and the source the factory
    // made.
    WrappedDataSource source = (WrappedDataSource) new Dispatcher((DataSourceFactory) r, new byte[] {1, 2, 3}).createDataSource();
    assertEquals(new ByteKey(new byte[] {1, 2, 3}), source.key);
    assertEquals(3, source.length);
    assertSame(r, source.source);
  }

  @Test
  public void reportUrlPingsTheUrl() throws Exception {
    BlockingQueue<String> pings = new ArrayBlockingQueue<>(1);
    // Port 0 takes a free port; the handler records the path with query and the User-Agent header.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      pings.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
      // Status 204 with length -1 sends no body.
      exchange.sendResponseHeaders(204, -1);
      exchange.close();
    });
    server.start();
    try {
      new Dispatcher(RuntimeEnvironment.getApplication(), "agent")
          .reportUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/imp?x=1");
      // Waits up to ten seconds for the request to arrive.
      assertEquals("/imp?x=1 agent", pings.poll(10, TimeUnit.SECONDS));
    } finally {
      // Stopping in finally frees the port even when the assertion fails.
      server.stop(0);
    }
  }

  @Test
  public void captionTracksTakeFormatsAndTimedSamples() {
    // The second format has no id; the expected log shows it takes the track id 2 as its id.
    Dispatcher dispatcher = new Dispatcher(List.of(format("a", "application/cea-608"), format(null, "application/cea-708")));
    // Tracks get ids 1 and 2 in turn, each of type 3.
    dispatcher.createTracks(r, new TrackIdGenerator());
    DataBuffer buffer = new DataBuffer();
    buffer.data = new byte[] {9, 9};
    // Each track gets one sample of the buffer's two bytes at time 40.
    dispatcher.applyTimings(40, buffer);
    assertEquals(List.of("track1/3.format a application/cea-608 1cc2", "track2/3.format 2 application/cea-708 1cc2",
        "track1/3.sample 40 2", "track2/3.sample 40 2"), log);
    try {
      // text/vtt is not a caption type accepted here, so track creation throws
      // IllegalArgumentException naming it.
      new Dispatcher(List.of(format("a", "text/vtt"))).createTracks(r, new TrackIdGenerator());
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Invalid closed caption mime type provided: text/vtt", e.getMessage());
    }
  }
}
