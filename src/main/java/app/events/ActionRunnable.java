/*
 * Packs a deferred action into one Runnable: the constructor stores an integer type and two
 * untyped objects, and run() switches on the type, casts both objects to the classes that case
 * expects and does the work on whichever thread executes it. Cases cover network-type delivery,
 * menu icon animation, stored token loading, playback state updates, audio event dispatch,
 * provider injection, prioritized and serial execution, and future completion. The three fields
 * are final, so an instance always selects the same case, and instances share nothing beyond the
 * objects passed in.
 */
package app.events;

import Converter.ConverterMenu;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;

import com.taltara.ferronix.R;

import app.menu.FavoriteItem;
import app.menu.ImageAnimator;

import activity.BackPressedHandler;
import activity.BackPressedObserver;
import activity.LifecycleActivity;

import analytics.AnalyticsCollector;

import appcheck.AppCheckProvider;
import appcheck.StorageHelper;

import audio.AudioEventDispatcher;
import audio.AudioRenderer;
import audio.AudioTrackConfig;
import audio.DelegatingCallback;
import audio.DispatchTask;

import cache.LongKeyedStore;

import collections.SparseArrayUtil;

import concurrent.ResultFuture;
import concurrent.ThreadSettings;

import dispatch.ListenerAction;
import dispatch.PlaybackInfoUpdate;

import enums.EnumUtil;

import executor.SerialExecutor;

import extract.SeekMap;

import fonts.FontCallback;

import futures.FutureSupport;

import inject.DeferredHandler;
import inject.DeferredProvider;
import inject.LazyProvider;
import inject.SetProvider;

import io.appmetrica.analytics.billinginterface.internal.ProductInfo;
import io.appmetrica.analytics.idsync.internal.model.RequestConfig;
import io.appmetrica.analytics.impl.Eb;
import io.appmetrica.analytics.impl.L0;
import io.appmetrica.analytics.impl.V;
import io.appmetrica.analytics.impl.dd_2;
import io.appmetrica.analytics.impl.ig;
import io.appmetrica.analytics.impl.jg;
import io.appmetrica.analytics.impl.tg;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import media.Period;
import media.Timeline;

import network.NetworkTypeListener;

import player.ComponentListener;
import player.Counters;
import player.MediaSourceHolder;
import player.PlaybackInfo;
import player.PlayerImpl;
import player.PlaylistTimeline;

import provider.Provider;

import seek.UnseekableSeekMap;

import source.ExtractorMediaPeriod;
import source.MediaPeriodId;

import tasks.TaskCompleter;

import tokens.TokenFactory;

import yads.aj3;
import yads.al;
import yads.aq;
import yads.b02;
import yads.bd0;
import yads.kx0;
import yads.mj3;

/** Runs one of several deferred actions, selected by the type given at construction. */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the switch case in run(); values 0 to 28 have their own case, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int type;

    /**
     * Receiver of the action; its required class depends on type, and a mismatch surfaces only as
     * a ClassCastException when run() executes.
     */
    public final Object target;
    /**
     * Second argument of the action, such as a listener, view, provider or command, cast per type
     * just like target.
     */
    public final Object payload;

    public ActionRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // The sink's network type is read when the runnable runs, not when it is built,
                // and then passed to the listener.
                NetworkTypeSink sink = (NetworkTypeSink) target;
                ((NetworkTypeListener) payload).onNetworkTypeChanged(sink.getNetworkType());
                break;
            }
            case 1: {
                ConverterMenu converterMenu = (ConverterMenu) target;
                View v = (View) payload;
                // Restores the pressed view to full size over 150 ms, whatever its favorite state
                // is.
                v.animate().scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(150)
                        .start();

                ImageView ivFavorite = v.findViewById(R.id.ivFavorite);

                // A null result is handled like a non-favorite item, so the icon is hidden instead
                // of failing.
                FavoriteItem item = converterMenu.findConverterByTitle(v);

                if (item!=null && item.favorite) {
                    // Starting at scale 0 before making the icon visible lets it grow from nothing
                    // to 1.2 instead of appearing at full size.
                    ivFavorite.setScaleX(0f);
                    ivFavorite.setScaleY(0f);
                    ivFavorite.setVisibility(View.VISIBLE);

                    ivFavorite.animate()
                            .scaleX(1.2f)
                            .scaleY(1.2f)
                            .setDuration(200)
                            .withEndAction(new ImageAnimator(ivFavorite, 0))
                            .start();
                } else {
                    // Shrinks and fades together; the end action is built with 1 here and 0 in the
                    // favorite branch, the only difference between the two end actions.
                    ivFavorite.animate()
                            .scaleX(0f)
                            .scaleY(0f)
                            .alpha(0f)
                            .setDuration(200)
                            .withEndAction(new ImageAnimator(ivFavorite, 1))
                            .start();
                }
                break;
            }
            // Passes target and payload unchanged to a static method, and the casts fix which
            // classes this case accepts; cases 4, 5, 9 to 13 and 23 to 28 follow the same pattern.
            case 2:
                io.appmetrica.analytics.billing.impl.j_2.a((io.appmetrica.analytics.billing.impl.j_2) target,
                        (ProductInfo) payload);
                break;
            case 3: {
                AppCheckProvider appCheckTokenProvider = (AppCheckProvider) target;
                TaskCompleter completer = (TaskCompleter) payload;
                // Retrieve Firebase token from SharedPreferences.
                StorageHelper storageHelper = (StorageHelper) appCheckTokenProvider.storageHelper;
                // The tag comes from the storage helper's shared logger and is used by both error
                // logs below.
                String tag = StorageHelper.logger.tag;
                LazyProvider sharedPreferencesSupplier = storageHelper.sharedPreferences;

                // Type and token are read separately and both must be present; if either is
                // missing nothing is parsed and the task still completes with null.
                String storedTypeName =
                        ((SharedPreferences) sharedPreferencesSupplier.get())
                                .getString(
                                        "com.google.firebase.appcheck.TOKEN_TYPE", /* defValue= */ null);
                String storedToken =
                        ((SharedPreferences) sharedPreferencesSupplier.get())
                                .getString(
                                        "com.google.firebase.appcheck.APP_CHECK_TOKEN", /* defValue= */ null);
                if (storedTypeName != null && storedToken != null) {
                    try {
                        // 1 is the default token type, 2 the unknown one.
                        int tokenType = 2;
                        // Only the two known names are accepted; any other name throws here and is
                        // handled by the catch. Example: a stored name "OTHER" produces a message
                        // ending in "OTHER".
                        if (storedTypeName.equals("DEFAULT_APP_CHECK_TOKEN")) {
                            tokenType = 1;
                        } else if (!storedTypeName.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                            throw new IllegalArgumentException(
                                    "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType."
                                            .concat(storedTypeName));
                        }
                        // EnumUtil.ordinal maps the integer to the case label; a label other than
                        // 0 or 1 only logs an error.
                        switch (EnumUtil.ordinal(tokenType)) {
                            case 0:
                                TokenFactory.parseDefaultToken(
                                        storedToken
                                );
                                break;
                            case 1:
                                TokenFactory.parseUnknownToken(
                                        storedToken
                                );
                                break;
                            default:
                                Log.e(
                                        tag,
                                        "Reached unreachable section in #retrieveAppCheckToken()",
                                        /* tr= */ null);
                        }
                    } catch (IllegalArgumentException exception) {
                        // Removing both keys together drops the unreadable pair, so a later load
                        // finds neither value and skips parsing.
                        Log.e(
                                tag,
                                "Failed to parse TokenType of stored token "
                                        + " with type ["
                                        + storedTypeName
                                        + "] with exception: "
                                        + exception.getMessage(),
                                /* tr= */ null);
                        ((SharedPreferences) sharedPreferencesSupplier.get())
                                .edit()
                                .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                                .remove("com.google.firebase.appcheck.TOKEN_TYPE")
                                .apply();
                    }
                }
                // Completes the task with null on every path that reaches here: no stored pair, a
                // parsed pair, or a discarded pair.
                completer.task.setResult(null);
                break;
            }
            case 4:
                io.appmetrica.analytics.idsync.impl.p_2.a((io.appmetrica.analytics.idsync.impl.p_2) target,
                        (RequestConfig) payload);
                break;
            case 5:
                io.appmetrica.analytics.idsync.impl.p_2.a((io.appmetrica.analytics.idsync.impl.y_2) target,
                        (io.appmetrica.analytics.idsync.impl.p_2) payload);
                break;
            case 6: {
                LifecycleActivity owner = (LifecycleActivity) target;
                final BackPressedHandler onBackPressedCallback = (BackPressedHandler) payload;

                // Registers an observer holding both the back-press handler and the owner on the
                // owner's lifecycle at the time this runs, not when the runnable was built.
                owner.getLifecycle().addObserver(new BackPressedObserver(onBackPressedCallback, owner));
                break;
            }
            case 7:
                SparseArrayUtil.apply((LongKeyedStore) target, (LongSparseArray) payload);
                break;
            case 8: {
                PlayerImpl inst = (PlayerImpl) target;
                PlaybackInfoUpdate mediaSourceInfoHolderUpdate = (PlaybackInfoUpdate) payload;
                // Each update carries the number of operations it acknowledges, and its state is
                // applied only when the outstanding count reaches zero. Example: 2 pending and an
                // update acknowledging 1 leaves 1, so only the discontinuity below is recorded.
                inst.pendingOperationAcks -= mediaSourceInfoHolderUpdate.operationAcks;
                // The discontinuity is remembered even when the update is not applied, so the
                // update that brings the count to zero still reports it, with the latest recorded
                // reason.
                if (mediaSourceInfoHolderUpdate.positionDiscontinuity) {
                    inst.pendingDiscontinuityReason = mediaSourceInfoHolderUpdate.discontinuityReason;
                    inst.pendingDiscontinuity = true;
                }
                if (inst.pendingOperationAcks == 0) {
                    Timeline newTimeline = ((PlaybackInfo) mediaSourceInfoHolderUpdate.playbackInfo).timeline;
                    // Going from a non-empty to an empty timeline resets the masking window to
                    // index -1 at position 0.
                    if (!inst.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        inst.maskingWindowIndex = -1;
                        inst.maskingWindowPositionMs = 0;
                    }
                    if (!newTimeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) newTimeline).timelines);
                        // The playlist timeline must hold exactly one child per media source
                        // holder; each holder then receives the child at its own index.
                        LogUtil.checkState(timelines.size() == inst.mediaSourceHolders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((MediaSourceHolder) inst.mediaSourceHolders.get(i)).timeline = (Timeline) timelines.get(i);
                        }
                    }
                    long discontinuityPositionUs;
                    boolean positionDiscontinuity;
                    if (inst.pendingDiscontinuity) {
                        // A pending discontinuity is reported only if the period changed or the
                        // new start position differs from the current position; otherwise it is
                        // dropped.
                        positionDiscontinuity = !((PlaybackInfo) mediaSourceInfoHolderUpdate.playbackInfo).periodId.equals(
                                inst.playbackInfo.periodId)
                                || ((PlaybackInfo) mediaSourceInfoHolderUpdate.playbackInfo).discontinuityStartPositionUs
                                        != inst.playbackInfo.positionUs;
                        if (positionDiscontinuity) {
                            // For an empty timeline or an ad period, the period position is used
                            // as is.
                            if (newTimeline.isEmpty() || ((PlaybackInfo) mediaSourceInfoHolderUpdate.playbackInfo).periodId.isAd()) {
                                discontinuityPositionUs = ((PlaybackInfo) mediaSourceInfoHolderUpdate.playbackInfo).discontinuityStartPositionUs;
                            } else {
                                PlaybackInfo newPlaybackInfo = ((PlaybackInfo) mediaSourceInfoHolderUpdate.playbackInfo);
                                MediaPeriodId mediaPeriodId = newPlaybackInfo.periodId;
                                long periodPositionUs = newPlaybackInfo.discontinuityStartPositionUs;
                                Object periodUid = mediaPeriodId.periodUid;
                                Period period =
                                        inst.period;
                                // getPeriodByUid fills the shared period object in place, so its
                                // offset must be read right after this call.
                                newTimeline.getPeriodByUid(periodUid, period);
                                // Turns the period position into a window position. Example: a
                                // period position of 1,000,000 us with positionInWindowUs 500,000
                                // gives 1,500,000 us.
                                discontinuityPositionUs = periodPositionUs + period.positionInWindowUs;
                            }
                        } else {
                            // Same sentinel, -9223372036854775807L (Long.MIN_VALUE + 1), as the
                            // branch where no discontinuity was pending.
                            discontinuityPositionUs = -9223372036854775807L;
                        }
                    } else {
                        positionDiscontinuity = false;
                        discontinuityPositionUs = -9223372036854775807L;
                    }
                    // Cleared before updatePlaybackInfo so the flag does not carry into the next
                    // batch of acknowledgements.
                    inst.pendingDiscontinuity = false;
                    // The reason passed is the last one recorded, which may come from an earlier
                    // partial update.
                    inst.updatePlaybackInfo((PlaybackInfo) mediaSourceInfoHolderUpdate.playbackInfo, 1, positionDiscontinuity,
                            inst.pendingDiscontinuityReason,
                            discontinuityPositionUs
                    );
                }
                break;
            }
            case 9:
                Eb.a((Eb) target, (V) payload);
                break;
            case 10:
                L0.a((L0) target, (PluginErrorDetails) payload);
                break;
            case 11:
                dd_2.a((dd_2) target, (List) payload);
                break;
            case 12:
                ig.a((jg) target, (tg) payload);
                break;
            case 13:
                jg.b((tg) target, (Throwable) payload);
                break;
            case 14: {
                AudioEventDispatcher inst1 = (AudioEventDispatcher) target;
                // Waits until no other thread holds the counters.
                synchronized ((Counters) payload) {
                }
                // Runs only once the counters lock is free; the event time is built from the
                // collector's current reading period id.
                ComponentListener componentListener = inst1.listener;
                AnalyticsCollector analyticsCollector = componentListener.player.analyticsCollector;
                analyticsCollector.sendEvent(
                        analyticsCollector.generateEventTime((MediaPeriodId) analyticsCollector.periodTracker.readingPeriodId),
                        1013,
                        new ListenerAction(25));
                break;
            }
            case 15: {
                DelegatingCallback inst2 = (DelegatingCallback) target;
                AudioTrackConfig data = (AudioTrackConfig) payload;
                AudioEventDispatcher eventDispatcher = ((AudioRenderer) inst2.owner).eventDispatcher;
                Handler handler = eventDispatcher.handler;
                // With no handler the event is dropped; otherwise it is delivered later on the
                // handler's thread, not within this call.
                if (handler != null) handler.post(new DispatchTask(eventDispatcher, data, 2));
                break;
            }
            case 16: {
                DeferredProvider deferredProviderInstance = (DeferredProvider) target;
                Provider providerInstance = (Provider) payload;
                // A second call throws before touching any state, because the delegate no longer
                // equals NOT_PROVIDED.
                if (deferredProviderInstance.delegate != DeferredProvider.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredHandler oldHandler;
                // Reading and clearing the handler in the same locked block that sets the delegate
                // means each handler is taken out exactly once.
                synchronized (deferredProviderInstance) {
                    oldHandler = deferredProviderInstance.handler;
                    deferredProviderInstance.handler = null;
                    deferredProviderInstance.delegate = providerInstance;
                }
                // getClass() on a null handler throws NullPointerException, so this case fails
                // when no handler was registered.
                oldHandler.getClass();
                break;
            }
            case 17: {
                SetProvider inst3 = (SetProvider) target;
                Provider value = (Provider) payload;
                synchronized (inst3) {
                    // Until values exists, providers are queued unresolved; once it exists, each
                    // provider is resolved at once with get() while the lock is held.
                    if (inst3.values == null) {
                        inst3.pendingProviders.add(value);
                    } else {
                        inst3.values.add(value.get());
                    }
                }
                break;
            }
            case 18: {
                ThreadSettings inst4 =
                        (ThreadSettings) target;
                Runnable command = (Runnable) payload;
                // Priority and StrictMode policy are set on the thread running this action before
                // the command and are not restored afterwards, so they stay in effect for later
                // work on that thread.
                android.os.Process.setThreadPriority(inst4.priority);
                StrictMode.ThreadPolicy threadPolicy = inst4.threadPolicy;
                if (threadPolicy != null) {
                    // A null policy leaves the thread's current StrictMode policy unchanged.
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                command.run();
                break;
            }
            case 19: {
                Callable callable = (Callable) target;
                DelegatingCallback future = (DelegatingCallback) payload;
                try {
                    Object result = callable.call();
                    ResultFuture fut = (ResultFuture) future.owner;
                    // The compare-and-set treats null as not yet completed, so a null result is
                    // swapped for a sentinel that can be stored.
                    if (result == null) result = FutureSupport.NULL_VALUE;
                    // If the future already holds a value the swap fails, the result is discarded
                    // and complete() is not called again.
                    if (FutureSupport.atomicHelper.compareAndSetValue(fut, null, result)) FutureSupport.complete(fut);
                } catch (Exception e) {
                    // Any exception from call() fails the future instead of propagating to the
                    // thread running this action.
                    future.fail(e);
                }
                break;
            }
            case 20: {
                SerialExecutor inst = (SerialExecutor) target;
                Runnable runnable = (Runnable) payload;
                try {
                    runnable.run();
                } finally {
                    // scheduleNext runs even when the task throws, so one failing task does not
                    // stop later tasks in the serial queue.
                    inst.scheduleNext();
                }
                break;
            }
            case 21:
                ((FontCallback) target).onTypefaceLoaded((Typeface) payload);
                break;
            case 22: {
                ExtractorMediaPeriod instance = (ExtractorMediaPeriod) target;
                SeekMap u = (SeekMap) payload;
                // A non-null icyHeaders swaps in an unseekable map, while the duration below is
                // still taken from the original map.
                instance.seekMap = instance.icyHeaders == null ? u : new UnseekableSeekMap(-9223372036854775807L);
                instance.durationUs = u.getDurationUs();
                // Live means the stream length is unknown and the map reports the
                // -9223372036854775807L sentinel as duration; dataType is then 7, otherwise 1.
                instance.isLive = !instance.isLengthKnown && u.getDurationUs() == -9223372036854775807L;
                instance.dataType = instance.isLive ? 7 : 1;
                // Before preparation the period tries to finish preparing; after it, the listener
                // gets the new duration, the original map's seekability and the live flag.
                if (instance.prepared) {
                    instance.listener.onSourceInfoRefreshed(instance.durationUs, u.isSeekable(), instance.isLive);
                } else {
                    instance.maybeFinishPrepare();
                }
                break;
            }
            case 23:
                ((aj3) target).a((mj3) payload);
                break;

            case 24:
                ((aj3) target).a((Exception) payload);
                break;

            case 25:
                ((aj3) target).b((String) payload);
                break;
            case 26:
                ((al) target).b((String) payload);
                break;
            case 27:
                aq.a((aq) target, (Bitmap) payload);
                break;
            case 28:
                b02.a((b02) target, (View) payload);
                break;
            default:
                ((bd0) target).b((kx0) payload);
                break;
        }
    }
}
