package app.connection;

import B1.e_2;

import M.f_2;

import T1.b_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.internal.V_2;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Tracks service connections to prevent duplicate bindings and streamline connection management.
 * <p>
 * This class acts as a wrapper around standard {@link Context#bindService} and
 * {@link Context#unbindService} calls, keeping track of which {@link ServiceConnection}
 * instances are currently bound.
 */
public final class ConnectionTracker {

    /**
     * A singleton instance of the {@link ConnectionTracker}.
     * Marked {@code volatile} to ensure visibility across threads.
     */
    public static volatile ConnectionTracker instance;
    /** A lock object for synchronizing the initialization of the singleton {@link #instance}. */
    public static final Object lock = new Object();

    /**
     * A thread-safe map to track active service connections. Keys are the
     * {@link ServiceConnection} instances themselves, and values are the connections
     * currently managed by the tracker.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap<>();

    /**
     * Gets the singleton instance of the {@link ConnectionTracker}.
     * <p>
     * This method implements the double-checked locking pattern for thread-safe
     * initialization.
     *
     * @return The singleton instance of {@link ConnectionTracker}.
     */
    public static ConnectionTracker getInstance() {
        // The second null check under the lock stops two threads that both saw null from creating
        // two instances.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        // The volatile field is read once, so the value checked and the value returned are the
        // same.
        ConnectionTracker connectionTracker = instance;
        e_2.j(connectionTracker);
        return connectionTracker;
    }

    /**
     * Unbinds a service using the specified {@link ServiceConnection}.
     * <p>
     * A tracked connection is unbound through its stored entry and then removed from the
     * internal tracking map; any other connection is unbound directly. Errors from
     * unbinding are ignored.
     *
     * @param context The {@link Context} used to unbind the service.
     * @param connection The {@link ServiceConnection} to unbind.
     */
    public final void unbind(Context context, ServiceConnection connection) {
        // V_2 connections are never put in the map by bind. They skip the lookup and are unbound
        // directly.
        if (!(connection instanceof V_2) && this.connections.containsKey(connection)) {
            try {
                // The stored value is unbound, not the key. It can be an earlier, equal connection
                // kept by putIfAbsent in bind.
                ServiceConnection tracked = (ServiceConnection)this.connections.get(connection);
                try {
                    context.unbindService(tracked);
                }
                catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                }
            }
            finally {
                // The entry is removed in finally, so it is dropped even if get or unbindService
                // throws something not caught here.
                this.connections.remove(connection);
            }

        }
        else {
            try {
                // Unbinding a connection that is not bound throws IllegalArgumentException.
                // Ignoring it lets unbind be called more than once.
                context.unbindService(connection);
            }
            catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
        }
    }

    /**
     * Binds to a service using the specified {@link ServiceConnection}.
     * <p>
     * This method refuses to bind to a service in a stopped package. It also logs when the
     * same {@link ServiceConnection} is bound again and removes it from the tracking map
     * if binding fails.
     *
     * @param context The {@link Context} used to bind the service.
     * @param tag A tag included in the duplicate binding log message.
     * @param intent The {@link Intent} to identify the service to bind to.
     * @param connection The {@link ServiceConnection} to bind.
     * @param flags Flags for binding.
     * @param executor An optional {@link Executor} to use for Android API Level 29+.
     * @return {@code true} if the service was successfully bound, {@code false} otherwise.
     */
    public final boolean bind(
            Context context,
            String tag,
            Intent intent,
            ServiceConnection connection,
            int flags,
            Executor executor
    ) {
        ComponentName name = intent.getComponent();
        // An intent with no explicit component skips the stopped-package check.
        if (name != null) {
            String pkgName = name.getPackageName();
            if ("com.google.android.gms".equals(pkgName)) {
            }

            // An unknown package is not refused here: NameNotFoundException is ignored and binding
            // proceeds.
            try {
                // 0x200000 is the stopped-package application flag.
                if ((b_2.a(context).a.getPackageManager()
                        .getApplicationInfo(pkgName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            }
            catch (PackageManager.NameNotFoundException e) {
            }
        }

        boolean bound;
        if (!(connection instanceof V_2)) {
            // putIfAbsent keeps the first entry. A later equal connection is still bound, and only
            // logged.
            ServiceConnection existing = (ServiceConnection)this.connections.putIfAbsent(connection, connection);
            // The same instance bound twice is not logged; only a distinct but equal connection
            // is.
            if (existing != null && connection != existing) {
                Log.w(
                        "ConnectionTracker",
                        String.format(
                                "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                                connection,
                                tag,
                                intent.getAction()
                        )
                );
            }

            if (executor == null) executor = null;

            try {
                // f_2.h is used only on API 29+ with an executor. Otherwise the executor is
                // ignored and the plain bindService is used.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = f_2.h(flags, context, intent, connection, executor);
                }
                else {
                    bound = context.bindService(intent, connection, flags);
                }
            }
            catch (Throwable e) {
                // The two-argument remove drops the entry only while it still maps to this
                // connection, then the failure is rethrown. A throwing bind therefore leaves
                // nothing tracked for it.
                this.connections.remove(connection, connection);
                throw e;
            }

            if (!bound) {
                // A refused bind is untracked, so a later unbind of this connection takes the
                // direct path.
                this.connections.remove(connection, connection);
                return false;
            }
        }
        else {
            // V_2 connections are bound without tracking or duplicate detection.
            if (executor == null) executor = null;

            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bound = f_2.h(flags, context, intent, connection, executor);
            }
            else {
                bound = context.bindService(intent, connection, flags);
            }
        }

        return bound;
    }
}
