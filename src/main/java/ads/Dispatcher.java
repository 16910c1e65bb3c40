/*
 * Bundles many unrelated callbacks into one class. Each constructor stores a numeric kind plus two
 * collaborators in first and second. Each interface method then either switches on kind or assumes
 * the field types of the single constructor that uses it. Measurement methods pick a delegate
 * through a flag and forward to it, while report, mediation and task callbacks unpack second to
 * notify listeners. On the caption path, createTracks must fill the TrackOutput array before
 * applyTimings hands it to CeaUtil.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.internal.util.UrlPinger;
import com.google.android.gms.internal.ads.AdWebView;
import com.google.android.gms.internal.ads.EngineState;
import com.google.android.gms.internal.ads.ReportRequest;
import com.google.android.gms.internal.ads.i0_2;
import com.google.android.gms.internal.ads.q3_2;
import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.y0_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import errors.AdError;

import internal.AdapterException;
import internal.AdapterHolder;
import internal.AdapterWrapper;
import internal.ByteKey;
import internal.ContentLoader;
import internal.ContentReceiver;
import internal.DataBuffer;
import internal.DataSource;
import internal.DataSourceFactory;
import internal.Engine;
import internal.EventDetails;
import internal.EventSink;
import internal.EventSource;
import internal.FailureCallback;
import internal.Flag;
import internal.FlagRegistry;
import internal.Flags;
import internal.Format;
import internal.FormatBuilder;
import internal.FormatInfo;
import internal.FutureListener;
import internal.InterstitialLoader;
import internal.InterstitialPresenter;
import internal.JsBridgeOwner;
import internal.LoadData;
import internal.LoadResult;
import internal.MeasurementProvider;
import internal.MediaDetails;
import internal.MediaEventListener;
import internal.MediationAdapterHolder;
import internal.MediationCallback;
import internal.MessageHandler;
import internal.PendingTracker;
import internal.PresentationException;
import internal.PresentationHandle;
import internal.ProgressListener;
import internal.ProgressRunnable;
import internal.ReleaseCallback;
import internal.Reporter;
import internal.RequestInfo;
import internal.ResponseInfo;
import internal.SourceCallback;
import internal.Task;
import internal.TaskCallback;
import internal.TaskContext;
import internal.TaskRunner;
import internal.TimedListener;
import internal.TimedRunnable;
import internal.TrackIdGenerator;
import internal.TrackOutput;
import internal.TrackOutputFactory;
import internal.UrlBuilder;
import internal.ValueConsumer;
import internal.ValueSink;
import internal.WrappedDataSource;

import logging.AdLog;

import mediation.CustomEventCallback;

import render.RenderCallback;

import wrapper.ValueWrapper;
import wrapper.WrappedObject;

public final class Dispatcher
  implements Listener,
             ValueConsumer,
             RenderCallback,
             SourceCallback,
             ReleaseCallback,
             com.google.android.gms.ads.mediation.MediationFailureListener,
             FutureListener,
             DataSourceFactory,
             EventSink,
             MeasurementProvider,
             InterstitialPresenter,
             TaskCallback
{
	/**
	 * Set by the constructor and never changed; onMediationFailure, onAdFailed,
	 * onContractReleased, onOperation and onResult switch on it to decide how to interpret first
	 * and second.
	 */
	public final int kind;

  /**
   * First collaborator, whose type depends on kind: for example a Handler for kinds 3 and 24 or a
   * MeasurementProvider for kind 19. It stays null for kind 23, which sets only second; only
   * constructors assign it in this class.
   */
  public Object first;

  /**
   * Second collaborator, also typed by kind; for kind 26 it is the TrackOutput array that
   * createTracks fills and applyTimings reads.
   */
  public final Object second;

  public Dispatcher(CustomEventAdapter adapter, legacy.LegacyEventCallback callback)
  {
	  kind = 0;
    this.first = adapter;
    this.second = callback;
  }

  public Dispatcher(com.google.android.gms.ads.mediation.customevent.CustomEventAdapter adapter, CustomEventCallback callback)
  {
	  kind = 2;
    this.first = adapter;
    this.second = callback;
  }

  public Dispatcher(Handler handler, ProgressListener listener)
  {
	  kind = 3;
    // Rejects a null handler up front, since postProgress posts to it without checking.
    Objects.requireNonNull(handler);
    this.first = handler;
    this.second = listener;
  }

  public Dispatcher(DataSourceFactory factory, byte[] bytes)
  {
	  kind = 14;
    this.first = factory;
    this.second = bytes;
  }

  /**
   * The layout is reversed here: the URL goes in first and the request in second, which onAdFailed
   * and onOperation rely on when they build the report.
   */
  public Dispatcher(ReportRequest request, String url)
  {
	  kind = 15;
    this.second = request;
    this.first = url;
  }

  /**
   * Tracker in second, listener in first; kind 16 marks the tracker done before forwarding to the
   * listener.
   */
  public Dispatcher(PendingTracker tracker, FutureListener listener)
  {
	  kind = 16;
    this.second = tracker;
    this.first = listener;
  }

  public Dispatcher(JsBridgeOwner owner, Map params)
  {
	  kind = 17;
    this.first = owner;
    this.second = params;
  }

  public Dispatcher(String name, MessageHandler handler)
  {
	  kind = 18;
    this.first = name;
    this.second = handler;
  }

  public Dispatcher(MeasurementProvider firstProvider, MeasurementProvider secondProvider)
  {
	  kind = 19;
    this.first = firstProvider;
    this.second = secondProvider;
  }

  public Dispatcher(InterstitialLoader loader, AdapterHolder holder)
  {
	  kind = 20;
    this.first = loader;
    this.second = holder;
  }

  public Dispatcher(ContentLoader loader, i0_2 request)
  {
	  kind = 21;
    this.first = loader;
    this.second = request;
  }

  /**
   * Engine in first and its state in second, as onContractReleased expects for kind 7.
   */
  public Dispatcher(EngineState engineState, Engine engine)
  {
	  kind = 7;
    this.second = engineState;
    this.first = engine;
  }

  /**
   * Adapter holder in second and callback in first; onMediationFailure reads them this way for
   * kind 8.
   */
  public Dispatcher(MediationAdapterHolder holder, MediationCallback callback)
  {
	  kind = 8;
    this.second = holder;
    this.first = callback;
  }

  public Dispatcher(FailureCallback failureCallback, MediationCallback callback)
  {
	  kind = 9;
    this.first = failureCallback;
    this.second = callback;
  }

  public Dispatcher(ValueSink sink, ReleaseCallback callback)
  {
	  kind = 12;
    this.first = sink;
    this.second = callback;
  }

  public Dispatcher(Handler handler, TimedListener listener)
  {
	  kind = 24;
    // Without a listener there is nothing to notify, so the handler is dropped; postTimed then
    // sees a null first and posts nothing.
    if (listener == null) {
      handler = null;
    }
    this.first = handler;
    this.second = listener;
  }

  public Dispatcher(UUID uuid, byte[] bytes)
  {
	  kind = 25;
    this.first = uuid;
    this.second = bytes;
  }

  /**
   * Only second is set; first stays null for this kind.
   */
  public Dispatcher(q3_2 owner)
  {
	  kind = 23;
    this.second = owner;
  }

  /**
   * Task in first, context in second; the default branches of onAdFailed and onOperation report
   * this task to the context's runner listener.
   */
  public Dispatcher(TaskContext context, Task task)
  {
	  kind = 22;
    this.second = context;
    this.first = task;
  }

  public Dispatcher(Context context, String name)
  {
	  kind = 1;
    this.first = context;
    this.second = name;
  }

  public Dispatcher(List formats)
  {
	  kind = 26;
    this.first = formats;
    // Allocates one empty slot per format, so two formats give a length-2 array of nulls until
    // createTracks fills it.
    this.second = new TrackOutput[formats.size()];
  }

  public Dispatcher(EventSource source, Exception exception)
  {
	  kind = 5;
    this.first = source;
    this.second = exception;
  }

  public Dispatcher(EventSource source, String name)
  {
	  kind = 4;
    this.first = source;
    this.second = name;
  }

  public Dispatcher(EventSource source, FormatInfo info)
  {
	  kind = 13;
    this.first = source;
    this.second = info;
  }

  public Dispatcher(EventSource source, MediaDetails details)
  {
	  kind = 11;
    this.first = source;
    this.second = details;
  }

  public Dispatcher(EventSource source, EventDetails details)
  {
	  kind = 10;
    this.first = source;
    this.second = details;
  }

  public Dispatcher(EventSource source, LoadData data)
  {
	  kind = 6;
    this.first = source;
    this.second = data;
  }

  /**
   * Hands the caption track outputs to CeaUtil.consume; createTracks must run first or the array
   * entries are still null.
   */
  public final void applyTimings(long timeUs, DataBuffer buffer)
  {
    com.google.android.gms.internal.ads.CeaUtil.consume(timeUs, buffer, (TrackOutput[])this.second);
  }

  @Override
  public final void attachView(WrappedObject session, View view)
  {
    currentDelegate().attachView(session, view);
  }

  @Override
  public final void reportUrl(String url)
  {
    UrlPinger.ping((Context)this.first, (String)this.second, url);
  }

  /**
   * Reads the boolean flag on every call, so a change applies to the next forwarded call: true
   * selects first, false selects second.
   */
  public final MeasurementProvider currentDelegate()
  {
    Flag flag = Flags.useFirstDelegate;
    if (((Boolean)FlagRegistry.instance.reader.get(flag)).booleanValue()) {
      return (MeasurementProvider)this.first;
    }
    return (MeasurementProvider)this.second;
  }

  // The third and fourth arguments are replaced with fixed values before delegating.
  @Override
  public final WrappedObject createAdSession(String sessionName, WebView webView, String replacedText, String replacedKind, String url, y0_2 y0Value, x0_2 x0Value, String extra)
  {
    return currentDelegate().createAdSession(sessionName, webView, "", "javascript", url, y0Value, x0Value, extra);
  }

  /**
   * Applies the same substitution as createAdSession and passes the vendor through unchanged.
   */
  @Override
  public final WrappedObject createAdSessionWithVendor(String sessionName, WebView webView, String replacedText, String replacedKind, String url, String vendor, y0_2 y0Value, x0_2 x0Value, String extra)
  {
    return currentDelegate().createAdSessionWithVendor(sessionName, webView, "", "javascript", url, vendor, y0Value, x0Value, extra);
  }

  @Override
  public final DataSource createDataSource()
  {
    DataSourceFactory factory = (DataSourceFactory)this.first;
    byte[] bytes = (byte[])this.second;
    DataSource source = factory.createDataSource();
    ByteKey key = new ByteKey(bytes);
    return new WrappedDataSource(key, bytes.length, source);
  }

  @Override
  public final void detachView(WrappedObject session, View view)
  {
    currentDelegate().detachView(session, view);
  }

  @Override
  public final String getVersion(Context context)
  {
    return currentDelegate().getVersion(context);
  }

  @Override
  public final boolean isAvailable(Context context)
  {
    return currentDelegate().isAvailable(context);
  }

  @Override
  public final void onMediationFailure(AdError error)
  {
	  // Kind 8 logs the failure and notifies a MediationCallback; every other kind treats first as
	  // a FailureCallback.
	  switch(kind)
	  {
	  case 8:
	      // The callback is told three times in this order: with error info, then with code and
	      // message, then with the code alone. A RemoteException from any of these calls skips the
	      // remaining ones and is only logged.
	      try
	      {
	        String str = ((MediationAdapterHolder)this.second).adapter.getClass().getCanonicalName();
	        int errorCode = error.code;
	        String errorMessage = error.message;
	        String errorDomain = error.domain;
	        AdLog.info(str + "failed to loaded mediation ad: ErrorCode = " + errorCode + ". ErrorMessage = " + errorMessage + ". ErrorDomain = " + errorDomain);
	        ((MediationCallback)this.first).onAdFailedWithError(error.toErrorInfo());
	        ((MediationCallback)this.first).onAdFailedWithMessage(error.code, error.message);
	        ((MediationCallback)this.first).onAdFailedWithCode(error.code);
	        return;
	      }
	      catch (RemoteException e)
	      {
	        AdLog.error("", e);
	      }
	      return;
	  default:
	      // Forwards the converted error info; a RemoteException is logged rather than thrown.
	      try
	      {
	        ((FailureCallback)this.first).onFailure(error.toErrorInfo());
	        return;
	      }
	      catch (RemoteException e)
	      {
	        AdLog.error("", e);
	      }
	  }
	  
  }

  @Override
  public final void onAdFailed(Throwable throwable)
  {
	// Kinds 12 and 16 notify their listeners, kind 15 sends a report without a response body, kind
	// 18 ignores failures, and any other kind is read with the kind 22 layout.
	switch(kind)
	{
	case 12:
		((ReleaseCallback)this.second).onContractReleased();
		break;

	case 15:
	  // Builds the report URL from the request and response info, the stored URL, a null response,
	  // the false flag and the response extras, then hands it to the reporter.
	  ReportRequest request = (ReportRequest)this.second;
	  Reporter reporter = request.reporter;
	  UrlBuilder builder = request.urlBuilder;
	  RequestInfo requestInfo = request.requestInfo;
	  ResponseInfo responseInfo = request.responseInfo;
	  reporter.report(builder.build(requestInfo, responseInfo, false, (String)this.first, null, responseInfo.extras));
	  break;

	case 16:
	    // Marks the tracker done before forwarding, so the tracker is already settled when the
	    // listener runs.
	    PendingTracker.markDone((PendingTracker)this.second);
	    ((FutureListener)this.first).onAdFailed(throwable);
	    break;

	case 18:
	  break;

	// Reports the failed task and its throwable to the runner's listener, reading second as a
	// TaskContext and first as a Task.
	default:
		((TaskRunner)((TaskContext)this.second).runner).listener.onTaskFailed((Task)this.first, throwable);
	  break;
	}

  }

  @Override
  public final void onContractReleased()
  {
    switch (this.kind)
    {
    case 7:
      // Setting state 1 and releasing the engine both happen under the engine state's lock, so
      // other code synchronizing on it sees both steps or neither.
      synchronized (((EngineState)this.second).lock)
      {
        ((EngineState)this.second).state = 1;
        AdLog.debug("Failed loading new engine. Marking new engine destroyable.");
        ((Engine)this.first).release();
        return;
      }

    default:
        // Passes the stored request to the loader's target, cast to ContentReceiver.
        ContentLoader loader = (ContentLoader)this.first;
        i0_2 request = (i0_2)this.second;
        ((ContentReceiver)loader.target).receive(request);
        return;
    }
  }

  @Override
  public final void onHtmlLoaded(boolean loaded)
  {
    // Tells the native JS bridge that HTML loaded and echoes the id from params; a missing id is
    // sent as null.
    JsBridgeOwner owner = (JsBridgeOwner)this.first;
    Map params = (Map)this.second;
    Objects.requireNonNull(owner);
    HashMap message = new HashMap();
    message.put("messageType", "htmlLoaded");
    message.put("id", (String)params.get("id"));
    owner.bridge.sendMessage("sendMessageToNativeJs", message);
  }

  @Override
  public final void onOperation(Object value)
  {
    // Success counterpart of onAdFailed. Kind 12 passes the value on, kind 15 reports the value as
    // the response string, kind 16 forwards a LoadResult and kind 18 registers a handler. Any
    // other kind reports kind 22 success.
    switch (kind)
    {
    case 12:
    	((ValueSink)this.first).accept(value);
    	break;

    case 15:
      String response = (String)value;
      ReportRequest request = (ReportRequest)this.second;
      Reporter reporter = request.reporter;
      UrlBuilder builder = request.urlBuilder;
      RequestInfo requestInfo = request.requestInfo;
      ResponseInfo responseInfo = request.responseInfo;
      reporter.report(builder.build(requestInfo, responseInfo, false, (String)this.first, response, responseInfo.extras));
      break;

    case 16:
    	// The value must be a LoadResult; otherwise the cast throws before the tracker is marked
    	// done.
    	LoadResult result = (LoadResult)value;
    	PendingTracker.markDone((PendingTracker)this.second);
        ((FutureListener)this.first).onOperation(result);
        
        break;

    // The value must be an AdWebView; the stored name and handler are registered on it.
    case 18:
      ((AdWebView)value).registerHandler((String)this.first, (MessageHandler)this.second);
      break;
        
    default:
    	((TaskRunner)((TaskContext)this.second).runner).listener.onTaskSucceeded((Task)this.first);
    }
  }

  @Override
  public final void onResult(Object value)
  {
	switch(kind)
	{
	case 4:
		MediaEventListener nameListener = (MediaEventListener)value;
		break;
	case 5:
		MediaEventListener errorListener = (MediaEventListener)value;
		break;
	// Delivers the stored source and load data to the listener passed as the value.
	case 6:
	    EventSource source = (EventSource)this.first;
	    LoadData data = (LoadData)this.second;
	    ((MediaEventListener)value).onDataEvent(source, data);
	    break;
	case 10:
		MediaEventListener detailsListener = (MediaEventListener)value;
		break;
	case 11:
		MediaEventListener mediaListener = (MediaEventListener)value;
		break;
	// Other kinds, such as 13, deliver the stored source and format info to the listener passed as
	// the value.
	default:
	   	  EventSource formatSource = (EventSource)this.first;
		   FormatInfo info = (FormatInfo)this.second;
		    ((MediaEventListener)value).onFormatEvent(formatSource, info);
		 break;
	}
	
  }

  /**
   * Posts to the kind 3 handler, so the ProgressRunnable runs on that handler's thread rather than
   * the caller's.
   */
  public final void postProgress(int first, int second, int third, float ratio)
  {
    ((Handler)this.first).post(new ProgressRunnable(this, first, second, third, ratio));
  }
  
  public final void postTimed(Object value)
  {
    if (this.first != null)
    {
      // The timestamp is taken when posting, so the runnable receives the post time rather than
      // the time it runs.
      long elapsedRealtime = SystemClock.elapsedRealtime();
      ((Handler)this.first).post(new TimedRunnable(this, value, elapsedRealtime));
    }

  }

  @Override
  public final void registerView(WrappedObject session)
  {
    currentDelegate().registerView(session);
  }

  @Override
  public final void showInterstitial(boolean enabled, Context context, PresentationHandle handle)
    throws PresentationException
  {
    InterstitialLoader loader = (InterstitialLoader)this.first;
    AdapterHolder holder = (AdapterHolder)this.second;
    Objects.requireNonNull(loader);
    // Prepares the adapter first, then picks a show call by client version. Below the flag
    // threshold it calls show(); otherwise it calls showWithContext with the context wrapped. With
    // a threshold of 5, version 4 takes the first path and version 5 the second.
    try
    {
      ((AdapterWrapper)holder.adapter).prepare(enabled);
      int version = loader.clientInfo.version;
      Flag<Integer> threshold = Flags.showThreshold;
      if (version < FlagRegistry.instance.reader.get(threshold).intValue())
      {
        AdapterWrapper wrapper = (AdapterWrapper)holder.adapter;
        Objects.requireNonNull(wrapper);
        try
        {
          wrapper.delegate.show();
        }
        catch (Throwable e)
        {
          // Any throwable from the delegate is wrapped here, so the outer catch turns it into a
          // PresentationException that carries the original cause.
          throw new AdapterException(e);
        }
      }
      else
      {
        AdapterWrapper wrapper = (AdapterWrapper)holder.adapter;
        Objects.requireNonNull(wrapper);
        try
        {
          wrapper.delegate.showWithContext(new ValueWrapper<>(context));
        }
        catch (Throwable e)
        {
          throw new AdapterException(e);
        }
      }
      return;
    }
    catch (AdapterException e)
    {
      AdLog.warn("Cannot show interstitial.");
      throw new PresentationException(e.getCause());
    }
    
  }

  @Override
  public final void startSession(WrappedObject session)
  {
    currentDelegate().startSession(session);
  }

  // Creates one closed caption track output per configured format.
  public final void createTracks(TrackOutputFactory factory, TrackIdGenerator idGenerator)
  {
    // Loops over the array built in the constructor, which has one slot per format, and stores
    // each output at the same index as its format.
    for (int i = 0; i < ((TrackOutput[])this.second).length; i++)
    {
      // A new id is generated before each track, so every output gets its own track id.
      idGenerator.generateNewId();
      TrackOutput output = factory.track(idGenerator.getTrackId(), 3);
      Format format = (Format)((List)this.first).get(i);
      String mimeType = format.mimeType;
      // Only CEA-608 and CEA-708 caption types pass; any other type makes checkArgument throw,
      // which leaves the later slots unfilled.
      boolean valid = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
      com.google.android.gms.internal.ads.Assertions.checkArgument(valid, "Invalid closed caption mime type provided: " + mimeType);
      String id = format.id;
      // A format without an id takes the generator's format id instead.
      if (id == null) {
        id = idGenerator.getFormatId();
      }
      // Copies the selected fields into a new Format with the resolved id and declares it on the
      // output.
      FormatBuilder builder = new FormatBuilder();
      builder.id = id;
      builder.mimeType = mimeType;
      builder.flags = format.flags;
      builder.label = format.label;
      builder.channel = format.channel;
      builder.initData = format.initData;
      output.format(new Format(builder));
      ((TrackOutput[])this.second)[i] = output;
    }
  }
}
