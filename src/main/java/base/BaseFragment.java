/*
 * Base for the app's fragments: each framework lifecycle callback also calls a no-op hook that
 * subclasses override, and subscriptions holds coroutine jobs that clear cancels. The hooks run
 * after super in onViewCreated and onResume, but before super in onDestroyView.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Set;

import kotlinx.coroutines.Job;

/**
 * Base of the app's fragments: the real lifecycle callbacks call super and then the hooks below,
 * and the subscriptions are cancelled when they are cleared.
 */
public abstract class BaseFragment extends Fragment {

    /** Jobs collected while the view lives; clear() cancels each of them. */
    public final Set<Job> subscriptions = new HashSet<Job>() {
        @Override
        public void clear() {
            // Cancels each job before super.clear empties the set, so no job outlives its removal;
            // the null cause gives a default cancellation.
            for (Job job : this) {
                job.cancel(null);
            }
            super.clear();
        }
    };

    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Returning null makes onCreateView fall back to Fragment's own view creation.
        return null;
    }

    public void viewCreated(Bundle savedInstanceState) {
    }

    public void resume() {
    }

    public void destroyView() {
    }

    public final <I, O> ActivityResultLauncher<I> registerResultHandler(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        return view != null ? view : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    @Override
    public void onDestroyView() {
        // Runs before super, while getView still returns the view, so the hook can still reach it.
        destroyView();
        super.onDestroyView();
    }
}
