package listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.navigation.NavigationBarView;

import logging.Log2;

/**
 * Small listeners chosen by kind:
 * 2 = the rim-suggestion query failed, 3 = loading the chosen rim failed (both only log);
 * 7 = the bottom navigation's reselect listener, which does nothing.
 */
public final class FailureListenerAdapter implements OnFailureListener, NavigationBarView.OnItemReselectedListener {

    public final int kind;

    public FailureListenerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log2.INSTANCE.log((kind == 3 ? "Unable to load the rim: " : "Unable to load the rims: ") + e);
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
    }
}
