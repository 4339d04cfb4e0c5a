// Stand-in for com.firebase.ui.auth.KickoffActivity (FirebaseUI Auth's sign-in screen, which cannot
// run without Firebase Auth): a plain e-mail and password form that signs in through the
// FirebaseAuth stand-in and returns RESULT_OK once signed in (RESULT_CANCELED on back).
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

public class KickoffActivity extends Activity {

    EditText emailField;
    EditText passwordField;
    TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(AuthUI.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        int logo = getIntent().getIntExtra(AuthUI.EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(logo);
            form.addView(logoView);
        }
        emailField = new EditText(this);
        emailField.setHint("Email");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        passwordField = new EditText(this);
        passwordField.setHint("Password");
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        errorView = new TextView(this);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn());
        form.addView(emailField);
        form.addView(passwordField);
        form.addView(errorView);
        form.addView(signIn);
        String tos = getIntent().getStringExtra(AuthUI.EXTRA_TOS_URL);
        String privacy = getIntent().getStringExtra(AuthUI.EXTRA_PRIVACY_URL);
        if (tos != null && privacy != null) {
            TextView terms = new TextView(this);
            terms.setText("Terms: " + tos + "\nPrivacy: " + privacy);
            form.addView(terms);
        }
        setContentView(form);
        setResult(RESULT_CANCELED);
    }

    void signIn() {
        FirebaseAuth.getInstance()
                .signInWithEmailAndPassword(emailField.getText().toString().trim(), passwordField.getText().toString())
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // FirebaseUI's sign-in flow returns RESULT_OK with an IdpResponse in the
                        // result data; this one sets RESULT_OK with no data, so code reading the
                        // response from the result intent gets nothing.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        errorView.setText(String.valueOf(task.getException().getMessage()));
                    }
                });
    }
}
