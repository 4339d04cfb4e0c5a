package com.dorvator.spokecalculator;

import A4.g_2;

import B.b_2;
import B.e_2;

import R4.c_2;
import R4.f_2;
import R4.j_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import auth.AuthHolder;
import auth.FirebaseAuthService;

import c0.t_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import databinding.ActivityMainBinding;

import g.m_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.ui.binding.DispatchLambda;

import launch.LaunchData;

import listeners.FailureListenerAdapter;

import app.download.F_2;
import app.download.x_2;

import prefs.BoolPref;
import prefs.LongPref;

import review.ReviewCompleteListener;

import app.settings.SpokeSettings;

import x2.k_2;

import z4.i_2;

public final class MainActivity extends m_2 {

	public static final int $stable;

	// binding
	public final i_2 binding;

	static {
		$stable = 0;
	}

	public MainActivity() {
		binding = new i_2(new DispatchLambda(this, 5));
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		final ConstraintLayout view = ((ActivityMainBinding) binding.getValue()).rootView;
		Intent intent = getIntent();
		final Uri UID;

		// A null intent leaves UID null, and LaunchData.uri below is then cleared to null.
		if (intent != null) {

			UID = intent.getData();
		} else {

			UID = null;
		}


		// The binding root must be the content view before the view lookup below, or findViewById
		// finds nothing.
		setContentView(view);

		final ActivityMainBinding value = (ActivityMainBinding) binding.getValue();

		// bottom navigation
		final int ignored = e_2.a;
		View navHost;
		// From API 28 the lookup goes through b_2.a. Below that, findViewById is null-checked here
		// so a missing view fails with an explicit message.
		if (Build.VERSION.SDK_INT >= 28) {
			navHost = (View) b_2.a(this, 2131296693);
		} else {
			navHost = findViewById(2131296693);
			if (navHost == null) {
				throw new IllegalArgumentException("ID does not reference a View inside this Activity");
			}
		}

		// first NavController found on the host view or one of its parents
		final f_2 parents = A4.i_2.H(navHost, p0.b_2.s);
		final p0.b_2 toController = p0.b_2.t;
		final j_2 controllers = new j_2(parents, toController, 1);
		final c_2 iterator = new c_2(new R4.d_2(controllers));
		final x_2 navController = (x_2) (iterator.hasNext() ? iterator.next() : null);
		// No controller on the host or its parents is a setup error, so fail at once rather than
		// leave the menu unwired.
		if (navController == null) {
			throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131296693");
		}

		final k_2 navView = value.navView;
		navView.setOnItemSelectedListener(new t0.a_2(navController, 0));
		final WeakReference reference = new WeakReference<>(navView);
		final t0.b_2 destinationListener = new t0.b_2(reference, navController);
		// The listener is registered first. The current back-stack top is then passed to it once,
		// so the menu matches a destination shown before registration.
		navController.p_3.add(destinationListener);
		final g_2 backQueue = navController.g;
		if (!backQueue.isEmpty()) {
			final p0.m_2 entry = (p0.m_2) backQueue.last();
			final F_2 destination = entry.b;
			entry.a();
			destinationListener.a(navController, destination);
		}
		value.navView.setOnItemSelectedListener(
			new t0.a_2(navController, 1)
		);
		value.navView.setOnItemReselectedListener(new FailureListenerAdapter(7));

		// A default is filled in only when unset, so an earlier instance survives. The uri is
		// overwritten on every create.
		if (LaunchData.instance == null) {
			LaunchData.instance = LaunchData.defaultInstance;
		}
		LaunchData.uri = UID;

		// replace all planted logging trees with a debug tree
		final o5.b_2 forest = o5.d_2.a;
		final ArrayList trees = o5.d_2.b;
		// The list and the array are reset under one lock so they stay consistent before the debug
		// tree is planted.
		synchronized (trees) {
			trees.clear();
			o5.d_2.c = new o5.c_2[0];
		}
		forest.g(new o5.a_2());

		// firebase
		final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
		// Each onCreate replaces any earlier auth service.
		AuthHolder.service = new FirebaseAuthService(firebaseAuth);
	}

	@Override
	public final void onResume() {

		super.onResume();

		// do not ask for rating on first open
		final LongPref firstOpenTime = SpokeSettings.firstOpenTime;

		// Zero means never recorded. The first resume stores now, so the three-day window counts
		// from first open.
		if (firstOpenTime.get() == 0L) {

			firstOpenTime.set(System.currentTimeMillis());
		}

		final long currentTimeMillis = System.currentTimeMillis();
		final BoolPref rated = SpokeSettings.rated;

		// three days : 1000 * 60 * 60 * 24 * 3 = 259 200 000 millis
		if (!rated.get() &&
			SpokeSettings.hasClickedBuySpokes.get() &&
			currentTimeMillis - firstOpenTime.get() > 259200000L &&
			SpokeSettings.spokeResults.get() > 5
		) {
			// Set before requesting, so the prompt is attempted at most once even if the request
			// fails.
			rated.set(true);

			// Prefer the application context and fall back to this activity when it is null.
			Context context = this.getApplicationContext();

			if (context == null) {

				context = this;
			}

			final J2.g_2 reviewService;
			final J2.e_2 reviewManager;

			reviewService = new J2.g_2(context);
			reviewManager = new J2.e_2(reviewService);

			// request the review flow
			final J2.g_2 service = (J2.g_2) reviewManager.b;
			final t_2 logger = J2.g_2.c;
			logger.c("requestInAppReview (%s)", service.b);
			Task task;
			// With no service connection, the task fails at once with code -1.
			if (service.a == null) {
				if (Log.isLoggable("PlayCore", 6)) {
					Log.e("PlayCore",
						t_2.d(logger.a, "Play Store app is either not installed or not the official version", new Object[0]));
				}
				final Locale locale = Locale.getDefault();
				final Object[] args = new Object[2];
				args[0] = -1;
				final HashMap messages = L2.a_2.a;
				final Integer errorCode = -1;
				// An unknown code gets an empty description.
				args[1] = !messages.containsKey(errorCode) ? ""
					: (String) messages.get(errorCode)
					+ " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
					+ (String) L2.a_2.b.get(errorCode) + ")";
				final String message = String.format(locale, "Review Error(%d): %s", args);
				final Status status = new Status(-1, message, null, null);
				task = Tasks.forException(new J2.a_2(status));
			} else {
				final TaskCompletionSource source = new TaskCompletionSource<>();
				final K2.m_2 connection = service.a;
				final K2.j_2 request = new K2.j_2(service, source, source, 2);
				synchronized (connection.f) {
					// The source is tracked under the connection lock and removed by the listener
					// when its task completes.
					connection.e.add(source);
					source.getTask().addOnCompleteListener(new K2.h_2(connection, source, 0));
				}
				synchronized (connection.f) {
					// A count above zero means an earlier request already started; only a debug
					// line is logged.
					if (connection.k.getAndIncrement() > 0) {
						final t_2 connectionLogger = connection.b;
						if (Log.isLoggable("PlayCore", 3)) {
							Log.d("PlayCore", t_2.d(connectionLogger.a, "Already connected to the service.", new Object[0]));
						}
					}
				}
				// The request is posted, so the task completes later, not within this call.
				connection.a().post(new K2.j_2(connection, source, request, 0));
				task = source.getTask();
			}
			task.addOnCompleteListener(new ReviewCompleteListener(0, reviewManager, this));
		}
	}

} // end MainActivity
