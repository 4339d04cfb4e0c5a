// Stand-in for com.firebase.ui.auth.AuthUI (FirebaseUI Auth, which cannot run without Firebase
// Auth): builds the intent of the e-mail sign-in screen (KickoffActivity here, found through
// its intent filter in the app's manifest).
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {

    public static final String EMAIL_PROVIDER = "password";

    static final String EXTRA_THEME = "com.firebase.ui.auth.theme";
    static final String EXTRA_LOGO = "com.firebase.ui.auth.logo";
    static final String EXTRA_TOS_URL = "com.firebase.ui.auth.tos";
    static final String EXTRA_PRIVACY_URL = "com.firebase.ui.auth.privacy";

    /** The action of the sign-in screen's intent filter (KickoffActivity in the manifest). */
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.action.SIGN_IN";

    private static AuthUI instance;

    private AuthUI() {
    }

    public static synchronized AuthUI getInstance() {
        if (instance == null) {
            instance = new AuthUI();
        }
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** One sign-in method. Only the e-mail one is offered by this stand-in. */
    public static final class IdpConfig {
        final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig(EMAIL_PROVIDER);
            }
        }
    }

    public final class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();
        private int theme;
        private int logo;
        private String tosUrl;
        private String privacyPolicyUrl;

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            for (IdpConfig config : idpConfigs) {
                for (IdpConfig known : providers) {
                    if (known.providerId.equals(config.providerId)) {
                        throw new IllegalArgumentException("Each provider can only be set once. "
                                + config.providerId + " was set twice.");
                    }
                }
                providers.add(config);
            }
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            if (tosUrl == null || privacyPolicyUrl == null) {
                throw new NullPointerException("tosUrl and privacyPolicyUrl cannot be null");
            }
            this.tosUrl = tosUrl;
            this.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        public Intent build() {
            if (providers.isEmpty()) {
                providers.add(new IdpConfig.EmailBuilder().build());
            }
            // FirebaseUI builds an explicit intent for its own KickoffActivity that carries every
            // setting, providers included, in one flow-parameters extra. This intent is an action
            // resolved through the manifest, with theme, logo and the two URLs as separate extras,
            // and the chosen providers are left out.
            return new Intent(ACTION_SIGN_IN)
                    .putExtra(EXTRA_THEME, theme)
                    .putExtra(EXTRA_LOGO, logo)
                    .putExtra(EXTRA_TOS_URL, tosUrl)
                    .putExtra(EXTRA_PRIVACY_URL, privacyPolicyUrl);
        }
    }
}
