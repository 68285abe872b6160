/*
 * A wrapper whose single field holds one target object, with methods that each cast that field to
 * the type they need and act on it. Those actions include turning a performance Trace into a
 * TraceMetric, dropping a Route from a set, logging analytics events and handling uncaught
 * exceptions for crash reporting. Others dismiss a view by swipe, register measurement listeners,
 * fail a future and route log messages by level. Which constructor ran decides what the field
 * holds, so only the methods whose cast matches it can be called; any other throws
 * ClassCastException.
 */
package com.google.api.client.util;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.AbstractResolvableFuture$Failure;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewCompat$Api17Impl;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.gms.internal.ads.zzbbs;
import com.google.android.gms.internal.measurement.zzcn;
import com.google.android.gms.internal.measurement.zzdw;
import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzer;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzev;
import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzlh;
import com.google.android.gms.tasks.zzw;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.analytics.connector.internal.zzd;
import com.google.firebase.concurrent.DelegatingScheduledFuture;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController$2;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.perf.v1.TraceMetric$Builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import kotlin.TuplesKt;

import okhttp3.Route;

public final class Joiner implements zzev, AccessibilityViewCommand, AnalyticsEventLogger {
    /**
     * Shared by every method and set only by the constructors; its runtime type must match the
     * cast in whichever method is called.
     */
    public Object wrapped;

    /**
     * 14 leaves the field null, 16 creates an empty LinkedHashSet for connected, and any other
     * value creates an empty Bundle for param; for example Joiner(3) followed by param("a", "b")
     * fills that Bundle.
     */
    public Joiner(int i) {
        if (i != 14) {
            if (i != 16) {
                wrapped = new Bundle();
                return;
            }
            wrapped = new LinkedHashSet();
            return;
        }
        wrapped = null;
    }

    /**
     * Reads the wrapped Trace's name, start time, counters, subtraces, attributes and sessions
     * into a TraceMetric builder, recursing into subtraces.
     */
    public final TraceMetric build() {
        List build;
        TraceMetric$Builder newBuilder = TraceMetric.newBuilder();
        newBuilder.setName(((Trace) wrapped).name);
        newBuilder.setClientStartTimeUs(((Trace) wrapped).startTime.wallClockMicros);
        Trace trace = (Trace) wrapped;
        Timer timer = trace.startTime;
        Timer timer2 = trace.endTime;
        timer.getClass();
        // Duration comes from the elapsed-realtime clock on both timers, not wall-clock time, so
        // the trace needs an end time; start 1,000,000 and end 1,250,000 give 250,000 µs.
        newBuilder.setDurationUs(timer2.elapsedRealtimeMicros - timer.elapsedRealtimeMicros);
        for (Counter counter : ((Trace) wrapped).counterNameToCounterMap.values()) {
            newBuilder.putCounters(counter.name, counter.count.get());
        }
        ArrayList arrayList = ((Trace) wrapped).subtraces;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Each subtrace is wrapped in a fresh Joiner and built the same way, so nested
                // subtraces become nested metrics.
                newBuilder.addSubtraces(new Joiner((Trace) it.next()).build());
            }
        }
        Map attributes = ((Trace) wrapped).getAttributes();
        newBuilder.putAllCustomAttributes(attributes);
        Trace trace4 = (Trace) wrapped;
        // The sessions list is copied while its lock is held, so sessions added concurrently
        // cannot disturb the iteration; null entries are dropped and the snapshot is made
        // unmodifiable.
        synchronized (trace4.sessions) {
            ArrayList arrayList2 = new ArrayList();
            Iterator<PerfSession> it2 = trace4.sessions.iterator();
            while (it2.hasNext()) {
                PerfSession next = it2.next();
                if (next != null) {
                    arrayList2.add(next);
                }
            }
            build = Collections.unmodifiableList(arrayList2);
        }
        com.google.firebase.perf.v1.PerfSession[] buildAndSort = PerfSession.buildAndSort(build);
        // When buildAndSort returns null the metric simply carries no sessions.
        if (buildAndSort != null) {
            List asList = Arrays.asList(buildAndSort);
            newBuilder.addAllPerfSessions(asList);
        }
        return (TraceMetric) newBuilder.build();
    }

    /**
     * Requires the set created by Joiner(16). A null route is rejected by checkNotNullParameter
     * before the set is touched, and the method locks on this Joiner.
     */
    public synchronized void connected(Route route) {
        TuplesKt.checkNotNullParameter("route", route);
        ((Set) wrapped).remove(route);
    }

    /**
     * Forwards the bundle unchanged to the wrapped analytics connector with fixed origin and
     * event-name strings.
     */
    @Override
    public void logEvent(Bundle bundle) {
        ((AnalyticsConnectorImpl) ((AnalyticsConnector) wrapped)).logEvent("clx", "_ae", bundle);
    }

    /**
     * Holds the controller's lock for the whole call, so concurrent uncaught exceptions are
     * handled one at a time. It submits the handling task to the background worker and blocks
     * until it finishes, even on the main thread. Failures are only logged, never rethrown.
     */
    public void onUncaughtException(zzbbs settings, Thread thread, Throwable th) {
        CrashlyticsController crashlyticsController = (CrashlyticsController) wrapped;
        synchronized (crashlyticsController) {
            String sb = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", sb, (Throwable) null);
            }
            // The timestamp is taken before the task is queued, so the task gets the time handling
            // began rather than the time the worker ran it.
            long currentTimeMillis = System.currentTimeMillis();
            zzw submitTask = crashlyticsController.backgroundWorker.submitTask(new CrashlyticsController$2(crashlyticsController, currentTimeMillis, th, thread, settings));
            try {
                Utils.awaitEvenIfOnMainThread(submitTask);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", (Throwable) null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Requires a Joiner built with an int other than 14 or 16, whose field is a Bundle; a repeated
     * key overwrites the earlier value.
     */
    public void param(String str, String str2) {
        ((Bundle) wrapped).putString(str, str2);
    }

    /**
     * Returns false without touching the view when the behavior refuses dismissal. Otherwise it
     * shifts the view by its full width and makes it fully transparent.
     */
    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) wrapped;
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        boolean z = false;
        // Layout direction 1 is right-to-left; swipe direction 0 in RTL, or 1 in LTR, moves the
        // view left. Example: width 300, direction 0, LTR gives +300, while RTL gives -300.
        boolean z2 = ViewCompat$Api17Impl.getLayoutDirection(view) == 1;
        int i = swipeDismissBehavior.swipeDirection;
        if ((i == 0 && z2) || (i == 1 && !z2)) {
            z = true;
        }
        int width = view.getWidth();
        if (z) {
            width = -width;
        }
        ViewCompat.offsetLeftAndRight(view, width);
        view.setAlpha(0.0f);
        swipeDismissBehavior.getClass();
        return true;
    }

    /**
     * The duplicate check and the insertion both happen under the lock on the listener list, so
     * two threads cannot add the same listener. A listener already present only triggers a warning
     * and an early return.
     */
    public void registerOnMeasurementEventListener(zzd listener) {
        zzef sdk = (zzef) wrapped;
        sdk.getClass();
        zzdw eventListener;
        synchronized (sdk.zzf) {
            for (int i = 0; i < sdk.zzf.size(); i++) {
                if (listener.equals(((Pair) sdk.zzf.get(i)).first)) {
                    Log.w(sdk.zzd, "OnEventListener already registered.");
                    return;
                }
            }
            eventListener = new zzdw(listener);
            sdk.zzf.add(new Pair(listener, eventListener));
        }
        // Direct registration is tried only when zzj is set. If it is null, or the call throws any
        // of the listed exceptions, the registration is handed to zzV as a zzcn task instead.
        if (sdk.zzj != null) {
            try {
                sdk.zzj.registerOnMeasurementEventListener(eventListener);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                Log.w(sdk.zzd, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        sdk.zzV(new zzcn(sdk, eventListener, 2));
    }

    /**
     * The compare-and-set succeeds only while the future holds no value, so the first resolution
     * wins. A later call, or one after the future completed or was cancelled, does nothing and
     * runs no listeners.
     */
    public void setException(Exception exc) {
        DelegatingScheduledFuture delegatingScheduledFuture = (DelegatingScheduledFuture) wrapped;
        delegatingScheduledFuture.getClass();
        AbstractResolvableFuture$Failure failure = new AbstractResolvableFuture$Failure(exc);
        if (AbstractResolvableFuture.ATOMIC_HELPER.casValue((AbstractResolvableFuture<?>) delegatingScheduledFuture, (Object) null, (Object) failure)) {
            AbstractResolvableFuture.complete(delegatingScheduledFuture);
        }
    }

    /**
     * Passes every argument through unchanged to the wrapped zzlh's zzI.
     */
    @Override
    public void zza(String str, int i, Throwable th, byte[] bArr, Map map) {
        ((zzlh) wrapped).zzI(str, i, th, bArr, map);
    }

    // Picks the log channel for the level and logs the message with up to three arguments.
    public void zza(int i, String str, List list, boolean z, boolean z2) {
        // The level is shifted down by one before branching. Level 1 uses zzk, 4 uses zzl, and 3
        // or any unlisted value uses zzj. Levels 2 and 5 choose by flags: z wins first (zze or
        // zzh), then z2 false (zzf or zzi), else zzd or zzg.
        int i2 = i - 1;
        zzer channel;
        Object obj = wrapped;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        zzet logger = ((zzgd) ((zzfu) obj).mOverlayViewGroup).zzm;
                        zzgd.zzR(logger);
                        channel = logger.zzj;
                    } else {
                        zzgd measurement = (zzgd) ((zzfu) obj).mOverlayViewGroup;
                        if (z) {
                            zzet logger = measurement.zzm;
                            zzgd.zzR(logger);
                            channel = logger.zzh;
                        } else if (!z2) {
                            zzet logger = measurement.zzm;
                            zzgd.zzR(logger);
                            channel = logger.zzi;
                        } else {
                            zzet logger = measurement.zzm;
                            zzgd.zzR(logger);
                            channel = logger.zzg;
                        }
                    }
                } else {
                    zzet logger = ((zzgd) ((zzfu) obj).mOverlayViewGroup).zzm;
                    zzgd.zzR(logger);
                    channel = logger.zzl;
                }
            } else {
                zzgd measurement = (zzgd) ((zzfu) obj).mOverlayViewGroup;
                if (z) {
                    zzet logger = measurement.zzm;
                    zzgd.zzR(logger);
                    channel = logger.zze;
                } else if (!z2) {
                    zzet logger = measurement.zzm;
                    zzgd.zzR(logger);
                    channel = logger.zzf;
                } else {
                    zzet logger = measurement.zzm;
                    zzgd.zzR(logger);
                    channel = logger.zzd;
                }
            }
        } else {
            zzet logger = ((zzgd) ((zzfu) obj).mOverlayViewGroup).zzm;
            zzgd.zzR(logger);
            channel = logger.zzk;
        }
        // One, two or three arguments pick the matching overload; the two-argument form takes the
        // arguments before the message. Zero or more than three arguments log the message alone,
        // and any arguments are dropped.
        switch (list.size()) {
            case 1:
                channel.zzb(str, list.get(0));
                return;
            case 2:
                channel.zzc(list.get(0), list.get(1), str);
                return;
            case 3:
                channel.zzd(str, list.get(0), list.get(1), list.get(2));
                return;
            default:
                channel.zza(str);
                return;
        }
    }

    /**
     * Both alpha distances are clamped to 0..1, so 0.1 and 0.6 stay unchanged. Swipe direction 0
     * is then what perform's direction check reads.
     */
    public Joiner(SwipeDismissBehavior swipeDismissBehavior) {
        wrapped = swipeDismissBehavior;
        swipeDismissBehavior.getClass();
        float min = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.alphaStartSwipeDistance = min;
        float min2 = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.alphaEndSwipeDistance = min2;
        swipeDismissBehavior.swipeDirection = 0;
    }

    /**
     * Accepts any target without checking it, so the caller must pass the type that the intended
     * method casts to.
     */
    public Joiner(Object o) {
        wrapped = o;
    }
}
