/*
 * Acts as a resolver, byte codec, value source and factory at once, with the mode field choosing
 * what each method does on every call. resolve compares a local and a remote number from a
 * provider and reports which to prefer. toBytes and parseBytes pass bytes through in mode 0 and
 * otherwise handle a three-digit status code. getValue and get map modes to static accessors,
 * executors, a shared instance or a task. A mode that a switch does not list falls to that
 * switch's default branch.
 */
package app.listeners;

import android.content.Context;

import app.common.ByteCodec;
import app.common.CharsetHolder;
import app.common.ValueSource;
import app.concurrent.ExecutorWrapper;
import app.factory.Factory;
import app.selection.ResultPair;
import app.selection.Resolver;
import app.selection.ValueProvider;
import app.shared.SharedInstances;
import app.telemetry.ListConstants;
import app.telemetry.ResultCallback;
import app.work.SimpleTask;

import com.google.android.gms.common.api.internal.t_2;
import com.google.android.gms.common.internal.s_2;
import com.google.android.gms.internal.measurement.zznf;
import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zznm;
import com.google.android.gms.internal.measurement.zznr;
import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zzod;
import com.google.android.gms.internal.measurement.zzoq;
import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzpn;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executors;

public final class MultiModeHelper implements Factory, t_2, s_2, Resolver, ResultCallback, ByteCodec, ValueSource {
   /**
    * Read on every call, so reassigning it changes every method's behaviour at once.
    */
   public int mode;

   public MultiModeHelper() {
      this(0);
   }

   public MultiModeHelper(int mode) {
      this.mode = mode;
   }

   /**
    * Only mode 1 is kept; any other value becomes 0, and the second argument is not used.
    */
   public MultiModeHelper(int mode, int ignored) {
      this(mode == 1 ? 1 : 0);
   }

   @Override
   public ResultPair resolve(Context context, String key, ValueProvider provider) {
      ResultPair result = new ResultPair();
      int remote;
      // A non-zero local value makes the remote lookup pass false, and a zero one makes it pass
      // true. Both values zero gives choice 0; otherwise choice is 1 to prefer the remote value or
      // -1 to keep the local one.
      if ((result.localValue = provider.getLocalValue(context, key)) != 0) {
         remote = provider.getRemoteValue(context, key, false);
      } else {
         remote = provider.getRemoteValue(context, key, true);
      }

      result.remoteValue = remote;
      int local = result.localValue;
      if (local == 0 && remote == 0) {
         result.choice = 0;
         return result;
      }

      int choice = -1;
      switch (this.mode) {
         case 10:
            // Only a strictly larger remote value is chosen
            if (local < remote) {
               choice = 1;
            }
            break;
         // Unlike mode 10, a tie prefers the remote value: local 5 and remote 5 give 1 here but -1
         // in mode 10.
         default:
            if (remote >= local) {
               choice = 1;
            }
            break;
      }

      result.choice = choice;
      return result;
   }

   @Override
   public byte[] toBytes(Serializable serializable) {
      // Only mode 0 encodes; other modes cast the argument to Integer and then throw
      // UnsupportedOperationException.
      switch (this.mode) {
         case 0:
            return (byte[])serializable;
         default:
            Integer value = (Integer)serializable;
            throw new UnsupportedOperationException();
      }
   }

   @Override
   public Object parseBytes(byte[] bytes) {
      switch (this.mode) {
         case 0:
            return bytes;
         default:
            // Input shorter than three bytes fails with NumberFormatException, with its text
            // decoded in the shared charset for the message.
            if (bytes.length < 3) {
               throw new NumberFormatException("Malformed status code ".concat(new String(bytes, CharsetHolder.CHARSET)));
            }

            // The status code is written as three ASCII digits
            int hundreds = (bytes[0] - 48) * 100;
            // Each byte minus 48 is one digit: '2','0','4' give hundreds 200, then 200 + 0, and
            // 204 is returned; bytes after the third are ignored.
            int tens = (bytes[1] - 48) * 10 + hundreds;
            return bytes[2] - 48 + tens;
      }
   }

   @Override
   public Object getValue() {
      List values;
      // Modes 13 to 28 each call one static accessor; any other mode, including 0, reaches
      // zzng.zzag(). Modes 23, 28 and the default cast the result to int, so they return a boxed
      // Integer.
      switch (this.mode) {
         case 13:
            values = ListConstants.values;
            return zzpn.zzi();
         case 14:
            values = ListConstants.values;
            return zzpn.zzk();
         case 15:
            values = ListConstants.values;
            return zzpn.zzf();
         case 16:
            values = ListConstants.values;
            return zzpn.zzb();
         case 17:
            values = ListConstants.values;
            return zzpn.zzl();
         case 18:
            values = ListConstants.values;
            return zznr.zzd();
         case 19:
            values = ListConstants.values;
            return zznx.zzb();
         case 20:
            values = ListConstants.values;
            return zznx.zzc();
         case 21:
            values = ListConstants.values;
            return zzov.zzc();
         case 22:
            values = ListConstants.values;
            return zzod.zza();
         case 23:
            values = ListConstants.values;
            return (int)zzng.zzaj();
         case 24:
            values = ListConstants.values;
            return zznr.zzc();
         case 25:
            values = ListConstants.values;
            return zznf.zza();
         case 26:
            values = ListConstants.values;
            return zzoq.zza();
         case 27:
            values = ListConstants.values;
            return zznm.zzb();
         case 28:
            values = ListConstants.values;
            return (int)zzng.zzah();
         default:
            values = ListConstants.values;
            return (int)zzng.zzag();
      }
   }

   @Override
   public Object e(com.google.android.gms.common.api.s_2 result) {
      return null;
   }

   @Override
   public Object get() {
      // Mode 2 creates a new single-thread executor on every call, mode 3 returns the one shared
      // DEFAULT instance, and any other mode returns a new SimpleTask(1).
      switch (this.mode) {
         case 2:
            return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 0);
         case 3:
            return SharedInstances.DEFAULT;
         default:
            return new SimpleTask(1);
      }
   }
}
