package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of the main layout (R.layout.activity_main), built by DispatchLambda kind 5. */
public final class ActivityMainBinding {
    public final ConstraintLayout rootView;
    public final BottomNavigationView navView;

    public ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView navView) {
        this.rootView = rootView;
        this.navView = navView;
    }
}
