/*
 * Rate-limits reporting of request outcomes through a client built with the "measurement:api"
 * options. getInstance lazily creates one shared instance, and recordRequest sends a record only
 * when no time is stored yet or the stored one is older than minInterval. recordRequest only reads
 * lastSent, handing this throttler and the attempt time to a FlangeDistanceEvent registered as the
 * task's failure listener.
 */
package app.telemetry;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.internal.r_2;
import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.tasks.Task;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public final class MeasurementThrottler {
    public static MeasurementThrottler instance;
    public static final Duration minInterval = D0.b_2.j();
    public final N1.b_2 client;
    /**
     * -1 means no time is stored. Values are SystemClock.elapsedRealtime millis, unaffected by
     * wall-clock changes.
     */
    public final AtomicLong lastSent = new AtomicLong(-1);
    public final MeasurementContext analyticsContext;

    public MeasurementThrottler(Context context, MeasurementContext analytics) {
        com.google.android.gms.common.internal.y_2 options = new com.google.android.gms.common.internal.y_2("measurement:api");
        com.google.android.gms.common.api.k_2 settings = com.google.android.gms.common.api.k_2.c;
        com.google.android.gms.common.api.i_2 api = N1.b_2.a;
        this.client = new N1.b_2(context, null, api, options, settings);
        this.analyticsContext = analytics;
    }

    /**
     * analytics matters only on the first call; later calls return the existing instance.
     */
    public static MeasurementThrottler getInstance(MeasurementContext analytics) {
        if (instance == null) {
            instance = new MeasurementThrottler(analytics.context, analytics);
        }
        return instance;
    }

    public final synchronized void recordRequest(int status, int id, long received, long sent) {
        Task c;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // With a 60000 ms interval, lastSent 10000 and now 70000 differ by exactly 60000, which is
        // not greater, so nothing is sent; at 70001 it sends.
        if (this.lastSent.get() == -1 || elapsedRealtime - this.lastSent.get() > minInterval.toMillis()) {
            N1.b_2 n1 = this.client;
            c = n1.c(new w_2(0, Arrays.asList(new r_2(36301, status, 0, received, sent, null, null, 0, id))));
            FlangeDistanceEvent failureListener = new FlangeDistanceEvent();
            failureListener.throttler = this;
            failureListener.attemptTime = elapsedRealtime;
            c.addOnFailureListener(failureListener);
        }
    }
}
