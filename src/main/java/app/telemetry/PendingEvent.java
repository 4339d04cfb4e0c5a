/*
 * A plain mutable holder for an event's timestamp, name, zzfy.zzj payload, parameter map and
 * sequence number.
 */
package app.telemetry;

import com.google.android.gms.internal.measurement.zzfy;

import java.util.Map;

public final class PendingEvent {
    public long timestamp;
    public String name;
    public zzfy.zzj payload;
    public Map params;
    public int sequence;
}
