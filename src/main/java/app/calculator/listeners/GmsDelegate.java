/*
 * Bundles several callback interfaces behind one object, and the final kind field, fixed at
 * construction, picks the branch each method takes. The a method reads a local and a remote
 * version through the given provider and reports its choice in the result's c field. The b and c
 * methods forward to V1.f_2, get returns a fixed value per kind, and d returns one flag value per
 * kind. The no-argument constructor sets kind 11, which matches no explicit case, so every switch
 * takes its default path.
 */
package app.calculator.listeners;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.measurement.zzna;
import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zznr;
import com.google.android.gms.internal.measurement.zzns;
import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zzod;
import com.google.android.gms.internal.measurement.zzop;
import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.measurement.zzpt;
import com.google.android.gms.internal.measurement.zzqf;

import java.util.List;

/**
 * Implements several Google Play services and transport callback interfaces in one class.
 * <p>
 * {@link #kind} selects the behaviour of each method: the module version policy,
 * the supplied provider value and the measurement flag value.
 */
public final class GmsDelegate implements s1.b_2, com.google.android.gms.common.internal.s_2, V1.c_2, V1.e_2, app.telemetry.E_2 {
    public final int kind;

    public GmsDelegate() {
        // 11 is not a listed case in a, get or d, so such an instance uses each method's default
        // branch.
        kind = 11;
    }

    public GmsDelegate(int kind) {
        this.kind = kind;
    }

    /**
     * Checks if the current thread is the main (UI) thread.
     *
     * @return {@code true} if the current thread is the main thread, {@code false} otherwise.
     */
    public static boolean isMainThread() {
        // A thread with no looper gets null from myLooper, so the check is false there.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public final V1.d_2 a(
            Context context,
            String libraryName,
            V1.c_2 provider
    ) {
        // Kinds 8 and 9 have their own policies; every other kind uses the default branch.
        switch (kind) {
            case 8: {
                V1.d_2 result = new V1.d_2();
                // A nonzero local version sets c to -1 and stops there, so the remote version is
                // never queried and b keeps whatever the new result holds.
                if ((result.a = provider.b(context, libraryName)) != 0) {
                    result.c = -1;
                }
                else if ((result.b = provider.c(context, libraryName, true)) != 0) {
                    result.c = 1;
                }
                return result;
            }
            case 9: {
                V1.d_2 result = new V1.d_2();
                result.a = provider.b(context, libraryName);
                result.b = provider.c(context, libraryName, true);
                int localVersion = result.a;
                int remoteVersion = result.b;
                // Both zero gives 0, and otherwise ties favour local: local 3 with remote 3 gives
                // -1, while local 2 with remote 5 gives 1.
                int diff = localVersion == 0
                        && remoteVersion == 0 ? 0 : localVersion >= remoteVersion ? -1 : 1;

                result.c = diff;
                return result;
            }
            default: {
                V1.d_2 result = new V1.d_2();

                result.a = provider.b(context, libraryName);
                result.b = provider.c(context, libraryName, true);

                int localVersion = result.a;
                int remoteVersion = result.b;
                // This matches kind 9 except that ties favour remote: local 3 with remote 3 gives
                // 1, and only a strictly larger local, such as 4 against 3, gives -1.
                result.c = localVersion == 0
                        && remoteVersion == 0 ? 0 : remoteVersion < localVersion ? -1 : 1;

                return result;
            }
        }
    }

    @Override
    public final int b(
            Context context,
            String libraryName
    ) {
        return V1.f_2.a(context, libraryName);
    }

    @Override
    public final int c(
            Context context,
            String libraryName,
            boolean canInstall
    ) {
        return V1.f_2.d(context, libraryName, canInstall);
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 2: return "com.google.android.datatransport.events";
            case 3: return w1.a_2.f;
        }
        // Any kind other than 2 or 3 gets a fresh object on each call.
        return new y1.c_2(0);
    }

    @Override
    public final Object e(com.google.android.gms.common.api.s_2 result) {
        // The argument must be a J1.c_2, or the cast throws ClassCastException.
        return ((J1.c_2) result).b;
    }

    @Override
    public final Object d() {
        // Kinds 12 to 28 each map to one flag reader; any other kind falls through to the read
        // after the switch.
        switch (kind) {
            case 12: { List flags = d2.w_2.a; return zzng.zza(); }
            case 13: { List flags = d2.w_2.a; return zzns.zza(); }
            case 14: { List flags = d2.w_2.a; return zzpn.zze(); }
            case 15: { List flags = d2.w_2.a; return zzpn.zzj(); }
            case 16: { List flags = d2.w_2.a; return zzpn.zzh(); }
            // This value, like those of kind 23 and the fallback, is cast to int before being
            // boxed as the result.
            case 17: { List flags = d2.w_2.a; return (int) zzng.zzae(); }
            case 18: return zzpt.zza();
            case 19: return zzpt.zzb();
            case 20: { List flags = d2.w_2.a; return zznx.zza(); }
            case 21: { List flags = d2.w_2.a; return zzov.zzb(); }
            case 22: { List flags = d2.w_2.a; return zzod.zzb(); }
            case 23: { List flags = d2.w_2.a; return (int) zzng.zzai(); }
            case 24: { List flags = d2.w_2.a; return zznr.zzb(); }
            case 25: { List flags = d2.w_2.a; return zzop.zza(); }
            case 26: { List flags = d2.w_2.a; return zzna.zza(); }
            case 27: { List flags = d2.w_2.a; return zzpn.zzg(); }
            case 28: { List flags = d2.w_2.a; return zzqf.zza(); }
        }
        List flags = d2.w_2.a;
        return (int) zzng.zzak();
    }
}
