/*
 * Hosts the main screen. In onCreate it builds the lazy view binding, wires the bottom navigation
 * bar to the navigation host, records the launch URI in LaunchData, replaces Timber's logging
 * trees and installs a Firebase-backed auth service. On each resume it stamps the first-open time
 * if unset. It also asks for an in-app review once the user has clicked to buy spokes, more than
 * three days have passed and more than five spoke results exist.
 */
package com.dorvator.spokecalculator;

import androidx.appcompat.app.AppCompatActivity;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;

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

import com.google.android.play.core.review.ReviewManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import databinding.ActivityMainBinding;

import com.google.android.play.core.review.ReviewManagerFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.ui.binding.DispatchLambda;

import launch.LaunchData;

import listeners.FailureListenerAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

import prefs.BoolPref;
import prefs.LongPref;

import review.ReviewCompleteListener;

import app.settings.SpokeSettings;

import timber.log.Timber;


public final class MainActivity extends AppCompatActivity {

	public static final int $stable;

	// binding
	public final Lazy binding;

	static {
		$stable = 0;
	}

	public MainActivity() {
		// The binding is only built on the first getValue() call, which happens in onCreate after
		// super.onCreate.
		binding = LazyKt.lazy(new DispatchLambda(this, 5));
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Reading the binding forces its creation, and the root view must exist before
		// setContentView below.
		final ConstraintLayout view = ((ActivityMainBinding) binding.getValue()).rootView;
		Intent intent = getIntent();
		// Null when there is no intent or the intent carries no data URI.
		final Uri UID;

		if (intent != null) {

			UID = intent.getData();
		} else {

			UID = null;
		}


		setContentView(view);

		final ActivityMainBinding value = (ActivityMainBinding) binding.getValue();

		// bottom navigation
		final NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();

		final NavigationBarView navView = value.navView;
		NavigationUI.setupWithNavController(navView, navController);
		// Replaces the item-selected listener that setupWithNavController installed, so it must
		// run after that call.
		value.navView.setOnItemSelectedListener(
			new BottomNavListener(navController)
		);
		value.navView.setOnItemReselectedListener(new FailureListenerAdapter(7));

		// Falls back to the default only when no instance is set, so an existing one is kept.
		if (LaunchData.instance == null) {
			LaunchData.instance = LaunchData.defaultInstance;
		}
		// Assigned on every creation, so a launch without a URI clears the previous one.
		LaunchData.uri = UID;

		// replace all planted logging trees with a debug tree
		Timber.Forest.uprootAll();
		Timber.Forest.plant(new Timber.DebugTree());

		// firebase
		final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
		AuthHolder.service = new FirebaseAuthService(firebaseAuth);
	}

	@Override
	public final void onResume() {

		super.onResume();

		// do not ask for rating on first open
		final LongPref firstOpenTime = SpokeSettings.firstOpenTime;

		// Zero means it was never set, so the three-day wait counts from the first resume.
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
			// Set before the request, so later resumes skip this block even if the review flow
			// fails.
			rated.set(true);

			Context context = this.getApplicationContext();

			// Falls back to the activity itself if no application context is available.
			if (context == null) {

				context = this;
			}

			final ReviewManager reviewManager;

			reviewManager = ReviewManagerFactory.create(context);

			// request the review flow
			Task task;
			task = reviewManager.requestReviewFlow();
			// The result arrives asynchronously; the listener receives the manager and this
			// activity.
			task.addOnCompleteListener(new ReviewCompleteListener(0, reviewManager, this));
		}
	}

} // end MainActivity
