/*
 * Packs one deferred action into a single Runnable type. Each constructor stores a target and an
 * argument as plain Objects and fixes an int kind. run() switches on that kind, casts both fields
 * back to the types that constructor took and performs the action. The actions are: scheduling a
 * delayed profile write, handing a bitmap to a view callback, posting a batch of telemetry events
 * as a JSON array, finishing a scheduled job, filling deferred providers, delivering a bus
 * payload, setting a category title, and forwarding to three Sentry helpers.
 */
package app.callback;

import basket.CloseableUtils;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.module.widget.VCategoryRow;
import com.dorravex.model.Category;

import databinding.ProductDescriptionBinding;

import http.BrandsListener;
import http.HttpCall;
import http.HttpRequest;
import http.RequestBody;
import http.MediaType;

import io.sentry.IHub;
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration;
import io.sentry.SentryOptions;
import io.sentry.ShutdownHookIntegration;
import io.sentry.android.core.AppLifecycleIntegration;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Random;

import holders.ProductRowViewHolder;
import holders.LazyHolder;

import utils.ListUtils;

import events.Events;

import network.JsonBodies;

import storage.Storage;

import telemetry.Subscriber;
import telemetry.EventSender;
import telemetry.Consumer;
import telemetry.SendCallback;

import ui.BaseModuleView;

import json.ShopifyApi;

import bytes.OutputBuffer;
import bytes.Chunk;

import bus.Payload;
import bus.Listener;

import providers.Deferred;

public final class DispatchRunnable implements Runnable {
    /**
     * Both fields are untyped; only the kind written by the matching constructor makes the casts
     * in run() line up, so a new pair of types needs its own constructor and case.
     */
    public final Object target;
    public final Object argument;
    public final int kind;

    /**
     * Kind 0: run() schedules a delayed profile write for this context on the main looper.
     */
    public DispatchRunnable(ProfileInstallerInitializer initializer, Context context) {
        kind = 0;
        this.target = initializer;
        this.argument = context;
    }

    // Constructor for JobInfoSchedulerService (case 3)
    public DispatchRunnable(JobInfoSchedulerService schedulerService, JobParameters params) {
        kind = 3;
        this.target = schedulerService;
        this.argument = params;
    }

    // Constructor for BaseModuleView (case 1)
    public DispatchRunnable(BaseModuleView moduleView, Bitmap bitmap) {
        kind = 1;
        this.target = moduleView;
        this.argument = bitmap;
    }

    // Constructor for VCategoryRow (case 7)
    public DispatchRunnable(VCategoryRow categoryRow, Category category) {
        kind = 7;
        this.target = categoryRow;
        this.argument = category;
    }

    // Constructor for SendFireAndForget (case 8)
    public DispatchRunnable(SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget sendFireAndForget, SentryOptions options) {
        kind = 8;
        this.target = sendFireAndForget;
        this.argument = options;
    }

    /**
     * Kind 2: run() builds an EventSender from this list and the subscriber's dependencies and
     * posts the batch.
     */
    public DispatchRunnable(Subscriber subscriber, List<Consumer> telemetryList) {
        kind = 2;
        this.target = subscriber;
        this.argument = telemetryList;
    }

    /**
     * Kind 4: run() installs this deferred provider in the holder, which may happen only once.
     */
    public DispatchRunnable(LazyHolder lazyHolder, Deferred deferredService) {
        kind = 4;
        this.target = lazyHolder;
        this.argument = deferredService;
    }

    /**
     * Kind 5: run() adds the provider's value to the holder, or keeps the provider if the holder
     * has no value list yet.
     */
    public DispatchRunnable(ProductRowViewHolder productRowViewHolder, Deferred deferredCollector) {
        kind = 5;
        this.target = productRowViewHolder;
        this.argument = deferredCollector;
    }

    /**
     * Kind 6: the entry's key is the listener that receives the payload; its value is not read.
     */
    public DispatchRunnable(Map.Entry entry, Payload payload) {
        kind = 6;
        this.target = entry;
        this.argument = payload;
    }

    public DispatchRunnable(IHub hub, SentryOptions options) {
        kind = 9;
        this.target = hub;
        this.argument = options;
    }

    public DispatchRunnable(AppLifecycleIntegration lifecycleIntegration, IHub hub) {
        kind = 10;
        this.target = lifecycleIntegration;
        this.argument = hub;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                // From API 28 the main-thread handler comes from Handler28.createAsync; older
                // releases get a plain Handler on the main looper.
                Handler mainHandler = Build.VERSION.SDK_INT >= 28
                        ? ProfileInstallerInitializer.Handler28.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999; with the 5000 added
                // below, the task runs between 5000 and 5999 ms later, e.g. a draw of 437 gives
                // 5437 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                mainHandler.postDelayed(new PreloadTask(context, 0), delay + 5000);
                break;
            case 1:
                BaseModuleView baseView = (BaseModuleView) target;
                Bitmap bitmap = (Bitmap) argument;
                baseView.imageCallback.onBitmapLoaded(bitmap);
                break;
            case 2:
                Subscriber subscriber = (Subscriber) target;
                List<Consumer> telemetryList = (List) argument;
                ProductDescriptionBinding dependencies = subscriber.dependencies;
                EventSender sender = new EventSender(telemetryList, (BrandsListener) dependencies.first,
                        (HttpCall.Factory) dependencies.second, (Storage) dependencies.third);
                ArrayList<Chunk> chunks = new ArrayList<>();
                // Each event's tracker is marked with the NETWORK source before its record is
                // encoded with the sender's settings; an empty event list yields no chunks.
                for (Consumer consumer : sender.events) {
                    consumer.tracker.mark(Events.Source.NETWORK);
                    Events.Record record = consumer.record;
                    chunks.add(record.encoder.encode(record.content, record.schema, sender.settings));
                }
                MediaType mediaType = JsonBodies.mediaType;
                // The encoded events are written out as one JSON array.
                OutputBuffer buffer = new OutputBuffer();
                ShopifyApi writer = new ShopifyApi(buffer);
                try {
                    writer.beginArray();
                    for (Chunk chunk : chunks) {
                        Charset charset = Charset.defaultCharset();
                        writer.writeValue(chunk.toText(charset));
                    }
                    writer.endArray();
                } catch (Throwable e) {
                    try {
                        throw sneakyThrow(e);
                    } finally {
                        CloseableUtils.closeFinally(writer, e);
                    }
                }
                // Only reached when writing succeeded; the writer is closed with no pending error
                // before the buffer is read.
                CloseableUtils.closeFinally(writer, null);
                // The request body is the buffer's full content, typed with the JSON media type
                // from JsonBodies.
                RequestBody body = RequestBody.create(mediaType, buffer.readAll());
                HttpRequest.Builder builder = new HttpRequest.Builder();
                builder.url(sender.url);
                builder.header("Accept", "application/json");
                builder.header("Content-Type", "application/json");
                builder.post(body);
                // Extra headers are taken from the first event of the batch.
                Iterator iterator = ListUtils.asSequence(sender.events).iterator();
                // An empty batch fails here with NoSuchElementException after the body has been
                // built, so no request is sent.
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Sequence is empty.");
                }
                Consumer firstConsumer = (Consumer) iterator.next();
                Events.Record firstRecord = firstConsumer.record;
                // Every header of the first record is added after the two fixed JSON headers;
                // headers of later records are ignored.
                for (String headerName : firstRecord.headers.values.keySet()) {
                    builder.header(headerName, firstRecord.headers.values.get(headerName));
                }
                // The call is enqueued, not executed, so run() returns before any response
                // arrives; SendCallback is given the sender.
                sender.callFactory.newCall(builder.build()).enqueue(new SendCallback(sender));
                break;
            case 3:
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) argument;
                // Passing false tells the job scheduler that the job is done and needs no
                // reschedule.
                service.jobFinished(params, false);
                break;
            case 4:
                LazyHolder lazyHolder = (LazyHolder) target;
                Deferred deferred = (Deferred) argument;
                // A provider other than EMPTY means a provider was already installed, so a second
                // call fails before any state changes.
                if (lazyHolder.provider != LazyHolder.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Object previousValue;
                // The pending handler is swapped out and the provider stored under the holder's
                // lock, so both change together.
                synchronized(lazyHolder) {
                    previousValue = lazyHolder.pendingHandler;
                    lazyHolder.pendingHandler = null;
                    lazyHolder.provider = deferred;
                }
                // If no handler was pending, this throws NullPointerException after the provider
                // has already been stored.
                Objects.requireNonNull(previousValue);
                ((Deferred.DeferredHandler) previousValue).handle(deferred);
                break;
            case 5:
                ProductRowViewHolder productRowViewHolder = (ProductRowViewHolder) target;
                Deferred deferredService = (Deferred) argument;
                // The holder's lock guards both collections: once values exists, each provider's
                // value is read at once with get(); before that, providers are kept in
                // pendingProviders.
                synchronized(productRowViewHolder) {
                    if (productRowViewHolder.values != null) {
                        productRowViewHolder.values.add(deferredService.get());
                    } else {
                        productRowViewHolder.pendingProviders.add(deferredService);
                    }
                }

                break;
            case 6:
                Map.Entry entry = (Map.Entry) target;
                Payload payload = (Payload) argument;
                ((Listener) entry.getKey()).handle(payload);
                break;
            case 7:
                // The row's title view is looked up by id on each run and set to the category's
                // name.
                VCategoryRow categoryRow = (VCategoryRow) target;
                Category category = (Category) argument;
                VCategoryRow.DefaultCompanion defaultCompanion = VCategoryRow.Companion;
                ((TextView) categoryRow.findViewById(R.id.titleTextView)).setText(category.name);
                break;
            case 8:
                SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget fireAndForget = (SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget) target;
                SentryOptions options = (SentryOptions) argument;
                SendCachedEnvelopeFireAndForgetIntegration.sendCached(fireAndForget, options);
                break;
            case 9:
                IHub hub = (IHub) target;
                SentryOptions shutdownOptions = (SentryOptions) argument;
                ShutdownHookIntegration.onShutdown(hub, shutdownOptions);
                break;
            case 10:
                AppLifecycleIntegration appLifecycleIntegration = (AppLifecycleIntegration) target;
                IHub ihub = (IHub) argument;
                AppLifecycleIntegration.attachHub(appLifecycleIntegration, ihub);
                break;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable passes through unchecked; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) and still end the
        // path.
        throw (T) thrown;
    }

}
