package callbacks;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.google.firebase.auth.FirebaseUser;

import app.calculator.listeners.AuthHelper;
import logging.Log2;

/**
 * Result of the sign-in screen that CalculatorFragment.startSignIn opens (kind 1). A signed-in user
 * is logged; the rim and hub pickers open on the next tap. A cancelled or failed sign-in is told
 * to the user.
 */
public final class SignInResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CalculatorFragment fragment;
    public final int kind;

    public SignInResultCallback(CalculatorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        FirebaseUser user = AuthHelper.getAuth().getCurrentUser();
        if (result.getResultCode() == Activity.RESULT_OK && user != null) {
            Log2.INSTANCE.log("Signed in as " + user.getEmail());
        } else if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), "Sign in cancelled", Toast.LENGTH_SHORT).show();
        }
    }
}
