/*
 * Routes calls from many unrelated callback interfaces to one untyped delegate whose type depends
 * on the constructor used. Each constructor stores a delegate and sets kind. Each method then
 * casts delegate to the type it expects, so calling a method that doesn't match the construction
 * path fails with ClassCastException. The protobuf constructor also links the output back to this
 * handler, and writeGroupRaw relies on that link for nested bodies. Of the shown methods only
 * then(Task) reads kind, choosing between a URI-building path and a recaptcha-execution path.
 */
package app.telemetry;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.dorvator.spokecalculator.MainActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.internal.RecaptchaActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class DelegatingHandler implements FlagsEventBase, w2.s_2, w2.g_2, k.m_2, L.t_2, Continuation, e3.a_2, SuccessContinuation, G3.x_2, c4.n1_2 {
    /**
     * Its runtime type must match the constructor that set it: u_2 for the write methods, File for
     * readCachedSettings, Bundle for getProviderId, v3.d_2 for writeJson, d4.i_2 for b() and
     * x2.k_2 for l.
     */
    public Object delegate;
    // Selects which behaviour the methods shared by several interfaces use.
    public int kind;

    public DelegatingHandler(com.google.protobuf.u_2 output) {
        this.kind = 19;
        // N_2.a receives output with the label "output" before anything is stored.
        com.google.protobuf.N_2.a(output, "output");
        this.delegate = output;
        // writeGroupRaw passes output.c to schema.i, so this assignment is what routes a group's
        // body back through this handler's write methods.
        output.c = this;
    }

    public DelegatingHandler(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Uses kind 18 with the shared D3.i_2.c object as delegate. The int constructor below ignores
     * its argument and does the same.
     */
    public DelegatingHandler() {
        this.kind = 18;
        this.delegate = D3.i_2.c;
    }

    public DelegatingHandler(int ignored) {
        this();
    }

    /**
     * Like e, f, g, c and h below, this forwards to the object returned by e() on the A3.A_2
     * delegate, calling e() again on every invocation instead of caching it.
     */
    @Override
    public final void a(int i, a4.A0_2 value) {
        ((A3.A_2) this.delegate).e().a(i, value);
    }

    @Override
    public final void e(X0.i_2 listener) {
        ((A3.A_2) this.delegate).e().e(listener);
    }

    @Override
    public final void f(X0.i_2 listener) {
        ((A3.A_2) this.delegate).e().f(listener);
    }

    @Override
    public final q3.f_2 g(int i) {
        return ((A3.A_2) this.delegate).e().g(i);
    }

    @Override
    public final void c(int i, a4.A0_2 value) {
        ((A3.A_2) this.delegate).e().c(i, value);
    }

    @Override
    public final void h(int i) {
        ((A3.A_2) this.delegate).e().h(i);
    }

    @Override
    public final void reportResponse(String source, int status, Throwable error, byte[] body, Map headers) {
        ((NetworkResponseHandler) this.delegate).handleResponse(source, status, error, body, headers);
    }

    /**
     * If s.h_2.c(spec.g) yields 0 the result is 443, if it yields 1 the result is 80, and any
     * other value throws an AssertionError naming the unhandled value.
     */
    @Override
    public final int b() {
        d4.i_2 spec = (d4.i_2) this.delegate;
        int c = s.h_2.c(spec.g);
        if (c != 0) {
            if (c == 1) {
                return 80;
            }
            throw new AssertionError(BSpokeEvent.nameOf(spec.g).concat(" not handled"));
        }
        return 443;
    }

    /**
     * Ignores result and returns an already completed task holding Boolean.TRUE.
     */
    @Override
    public final Task then(Object result) {
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final Object then(Task task) {
        Task executeTask;
        // kind 8 treats delegate as a Uri. Every other kind, including 9 from the RecaptchaAction
        // constructor, treats it as a RecaptchaAction.
        switch (this.kind) {
            case 8:
                Uri uri = (Uri) this.delegate;
                Z2.D_2 ignored = RecaptchaActivity.H;
                Uri.Builder buildUpon = uri.buildUpon();
                // On failure the error is only logged, and the builder is built untouched, so the
                // URI comes back unchanged.
                if (!task.isSuccessful()) {
                    Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());
                    return buildUpon.build();
                } else {
                    A3.h_2.t(task.getResult());
                    throw null;
                }
            default:
                if (task.isSuccessful()) {
                    // A successful task must hold a RecaptchaTasksClient. The stored action is
                    // executed on it, and that task becomes the continuation's result.
                    executeTask = ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.delegate);
                } else {
                    Exception exception = task.getException();
                    B1.e_2.j(exception);
                    // A Z2.w_2 error is logged at INFO when loggable and replaced by a completed
                    // task, so it doesn't fail the chain. Any other exception is passed on as a
                    // failed task.
                    if (exception instanceof Z2.w_2) {
                        if (Log.isLoggable("RecaptchaHandler", 4)) {
                            Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.getMessage());
                        }
                        executeTask = Tasks.forResult("");
                    } else {
                        executeTask = Tasks.forException(exception);
                    }
                }
                return executeTask;
        }
    }

    @Override
    public final void o(k.o_2 menu) {
    }

    /**
     * Each write method casts delegate to the protobuf output from the first constructor and
     * passes the field number through unchanged.
     */
    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).s0(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, com.google.protobuf.n_2 value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).u0(fieldNumber, value);
    }

    /**
     * Raw bit conversion keeps NaN payloads exactly, and the 64 bits go through the same y0 path
     * as writeFixed64 and writeSFixed64.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        com.google.protobuf.u_2 output = (com.google.protobuf.u_2) this.delegate;
        output.y0(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).w0(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).y0(fieldNumber, value);
    }

    /**
     * Same idea at 32 bits through w0, shared with writeFixed32 and writeSFixed32, since signed
     * and unsigned fixed-width values have identical bit patterns.
     */
    public final void writeFloat(int fieldNumber, float value) throws IOException {
        com.google.protobuf.u_2 output = (com.google.protobuf.u_2) this.delegate;
        output.w0(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeGroup(int fieldNumber, com.google.protobuf.v0_2 schema, Object value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).C0(fieldNumber, (com.google.protobuf.b_2) value, schema);
    }

    public final void writeGroupRaw(int fieldNumber, com.google.protobuf.v0_2 schema, Object value) throws IOException {
        com.google.protobuf.u_2 output = (com.google.protobuf.u_2) this.delegate;
        com.google.protobuf.b_2 message = (com.google.protobuf.b_2) value;
        // start-group and end-group tags around the message body
        output.G0(fieldNumber, 3);
        // The body is written between the two tags through output.c, which the constructor set to
        // this handler, so the value-4 tag follows the complete body.
        schema.i(message, output.c);
        output.G0(fieldNumber, 4);
    }

    /**
     * Plain int64 goes to J0 untransformed. The ZigZag methods below transform first: for -1,
     * (-1>>31)^(-1<<1) = -1^-2 = 1, and for 1 the result is 0^2 = 2, so small negatives stay short
     * varints.
     */
    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).J0(fieldNumber, value);
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).w0(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).y0(fieldNumber, value);
    }

    // ZigZag encoding
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).H0(fieldNumber, (value >> 31) ^ (value << 1));
    }

    // ZigZag encoding
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).J0(fieldNumber, (value >> 63) ^ (value << 1));
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).A0(fieldNumber, value);
    }

    /**
     * Identical to writeUInt32; both go through A0.
     */
    public final void writeUInt32Raw(int fieldNumber, int value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).A0(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).J0(fieldNumber, value);
    }

    @Override
    public final boolean l(k.o_2 menu, MenuItem menuItem) {
        x2.i_2 listener;
        // Reselecting the already selected item returns true at once when f is set, without
        // reaching the listener.
        if (((x2.k_2) this.delegate).f != null && menuItem.getItemId() == ((x2.k_2) this.delegate).getSelectedItemId()) {
            int i = MainActivity.UNSET;
            return true;
        }
        listener = ((x2.k_2) this.delegate).e;
        // With no listener, or after the non-zero mode's navigation, control reaches the final
        // return false.
        if (listener != null) {
            t0.a_2 selectedListener = (t0.a_2) listener;
            int mode = selectedListener.a;
            p0.x_2 navController = selectedListener.b;
            // The listener's mode picks between option-building navigation and a fixed mapping
            // from two item ids to destination ids.
            switch (mode) {
                case 0: {
                    app.download.F_2 destination = navController.g();
                    Q3.d_2.f(destination);
                    app.download.H_2 parent = destination.b;
                    Q3.d_2.f(parent);
                    int enterAnim;
                    int exitAnim;
                    int popEnterAnim;
                    int popExitAnim;
                    // the transition resources depend on the kind of the target destination
                    if (parent.o(menuItem.getItemId(), parent, false) instanceof p0.a_2) {
                        enterAnim = 2130772014;
                        exitAnim = 2130772015;
                        popEnterAnim = 2130772016;
                        popExitAnim = 2130772017;
                    } else {
                        enterAnim = 2130837538;
                        exitAnim = 2130837539;
                        popEnterAnim = 2130837540;
                        popExitAnim = 2130837541;
                    }
                    int popUpToId;
                    boolean saveState;
                    // When neither bit of 0x30000 is set in the item's order, navigation pops up
                    // to the id from I3.d_2.h(navController.h()).o with saveState true. Otherwise
                    // popUpToId is -1 and nothing is saved.
                    if ((menuItem.getOrder() & 0x30000) == 0) {
                        int graphStatic = app.download.H_2.w;
                        popUpToId = I3.d_2.h(navController.h()).o;
                        saveState = true;
                    } else {
                        popUpToId = -1;
                        saveState = false;
                    }
                    app.download.M_2 options = new app.download.M_2(true, true, popUpToId, false, saveState, enterAnim, exitAnim, popEnterAnim, popExitAnim);
                    try {
                        // If the resulting current destination matches the item id, the break
                        // leads to return false. A mismatch, or an IllegalArgumentException that
                        // is logged at INFO and swallowed, returns true.
                        navController.k(menuItem.getItemId(), null, options);
                        app.download.F_2 current = navController.g();
                        if (current != null && U4.E_2.y(current, menuItem.getItemId())) {
                            break;
                        }
                    } catch (IllegalArgumentException e) {
                        int destinationStatic = app.download.F_2.r;
                        int itemId = menuItem.getItemId();
                        Log.i("NavigationUI",
                                A3.h_2.k("Ignoring onNavDestinationSelected for MenuItem ", D2.e_2.f(navController.a, itemId),
                                " as it cannot be found from the current destination ").append(navController.g()).toString(),
                                e);
                    }
                    return true;
                }
                default: {
                    int i = MainActivity.UNSET;
                    int itemId = menuItem.getItemId();
                    // Both ids navigate with an empty Bundle and no options, and any other id
                    // navigates nowhere.
                    if (itemId == 2131296706) {
                        navController.k(2131296325, new Bundle(), null);
                        break;
                    }
                    if (itemId == 2131296705) {
                        navController.k(2131296326, new Bundle(), null);
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Adds the insets to the stored padding in place, swapping sides for right-to-left. For
     * example, RTL with left inset 10, right inset 30 and start padding 5 gives a start of 35, and
     * the end grows by 10. Because padding is mutated, repeated calls accumulate.
     */
    @Override
    public final L.E0_2 i(View view, L.E0_2 insets, A0.K_2 padding) {
        int i = padding.d;
        padding.d = insets.a() + i;
        WeakHashMap weakHashMap = L.Y_2.a;
        boolean isRtl = view.getLayoutDirection() == 1;
        int left = insets.b();
        int right = insets.c();
        padding.a = (isRtl ? right : left) + padding.a;
        padding.c += isRtl ? left : right;
        view.setPaddingRelative(padding.a, padding.b, padding.c, padding.d);
        return insets;
    }

    /**
     * Skips when V2.a_2.c already contains "clx" or V2.a_2.a rejects the bundle. Otherwise it adds
     * "_r" = 1 to the caller's own bundle before passing it to zzb under "clx" and "_ae", so the
     * caller sees that key.
     */
    @Override
    public final void j(Bundle bundle) {
        U2.b_2 connector = (U2.b_2) ((U2.a_2) this.delegate);
        if (V2.a_2.c.contains("clx") || !V2.a_2.a(bundle)) {
            return;
        }
        bundle.putLong("_r", 1L);
        connector.a.a.zzb("clx", "_ae", bundle);
    }

    /**
     * Stores all three inset values on the F2.k_2 delegate before calling e(), and returns the
     * insets unconsumed.
     */
    @Override
    public final L.E0_2 n(View view, L.E0_2 insets) {
        ((F2.k_2) this.delegate).m = insets.a();
        ((F2.k_2) this.delegate).n = insets.b();
        ((F2.k_2) this.delegate).o = insets.c();
        ((F2.k_2) this.delegate).e();
        return insets;
    }

    public DelegatingHandler(A3.A_2 source) {
        this(source, 16);
    }

    /**
     * The delegate becomes the settings JSON file inside the directory held in fileStore.c, which
     * readCachedSettings depends on.
     */
    public DelegatingHandler(l3.c_2 fileStore) {
        this.kind = 14;
        File file = (File) fileStore.c;
        this.delegate = new File(file, "com.crashlytics.settings.json");
    }

    public DelegatingHandler(RecaptchaAction recaptchaAction) {
        this.kind = 9;
        this.delegate = recaptchaAction;
    }

    public DelegatingHandler(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 6;
        // Both clamps leave their constants unchanged, since 0.1 and 0.6 already lie in [0, 1].
        // The behaviour is configured but not kept as delegate.
        swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.e = 0;
    }

    public DelegatingHandler(Bundle bundle) {
        this.kind = 7;
        this.delegate = bundle;
    }

    /**
     * The int is ignored.
     */
    public DelegatingHandler(Bundle bundle, int i) {
        this(bundle);
    }

    /**
     * Returns null when no Bundle is held; otherwise returns whatever the bundle stores under the
     * provider key.
     */
    public final String getProviderId() {
        Bundle bundle = (Bundle) this.delegate;
        if (bundle == null) {
            return null;
        }
        return bundle.getString("com.google.firebase.auth.KEY_PROVIDER_ID");
    }

    /**
     * Returns null when the file is missing or reading or parsing throws, since every exception is
     * logged and swallowed. The finally block hands the stream, possibly still null, to g3.g_2.b.
     */
    public final JSONObject readCachedSettings() {
        FileInputStream fileInputStream = null;
        JSONObject settings = null;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        try {
            File file = (File) this.delegate;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                settings = new JSONObject(g3.g_2.i(fileInputStream));
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            g3.g_2.b(fileInputStream, "Error while closing settings cache file.");
        }
        return settings;
    }

    /**
     * An IOException is swallowed, so the result may hold a partial document instead of failing.
     */
    public final String toJsonString(Object value) {
        StringWriter stringWriter = new StringWriter();
        try {
            writeJson(value, stringWriter);
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }

    /**
     * Builds a fresh v3.e_2 per call from the four settings in the v3.d_2 delegate, writes value,
     * calls j(), then flushes the underlying writer before returning.
     */
    public final void writeJson(Object value, Writer writer) throws IOException {
        v3.d_2 config = (v3.d_2) this.delegate;
        v3.e_2 jsonWriter = new v3.e_2(writer, config.a, config.b, config.c, config.d);
        jsonWriter.h(value);
        jsonWriter.j();
        jsonWriter.b.flush();
    }

    /**
     * Enums go through H0, the same path as writeSInt32 but without the ZigZag step.
     */
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((com.google.protobuf.u_2) this.delegate).H0(fieldNumber, value);
    }

    /**
     * Uses kind 20, storing the d4.i_2 that b() reads.
     */
    public DelegatingHandler(d4.i_2 spec) {
        this(spec, 20);
    }
}
