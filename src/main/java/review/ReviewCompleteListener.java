package review;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

// Kind 0: when the review-flow request succeeds, launches the in-app review over the activity.
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {

	public final int kind;
	public final ReviewManager reviewManager;
	public final Activity activity;

	public ReviewCompleteListener(int kind, ReviewManager reviewManager, Activity activity) {
		this.kind = kind;
		this.reviewManager = reviewManager;
		this.activity = activity;
	}

	@Override
	public void onComplete(Task<ReviewInfo> task) {
		// A failed request shows nothing; the prompt is not asked again since rated is already set.
		if (task.isSuccessful()) {
			reviewManager.launchReviewFlow(activity, task.getResult());
		}
	}
}
