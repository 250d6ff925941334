// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth), whose consent needs the Play services app.
// The device's sign-in service is played by a local account and GoogleSignInConsentActivity: scopes count as
// granted once the user allowed them there. The record lives as long as the process; tests clear it with
// forgetConsent(). GoogleSignInAccount and GoogleSignInOptionsExtension are the real ones from play-services-base.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GoogleSignIn {
    private static final Set<Scope> consented = Collections.synchronizedSet(new HashSet<>());

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getAccountForExtension(Context context, GoogleSignInOptionsExtension extension) {
        List<Scope> scopes = extension.getImpliedScopes();
        return GoogleSignInAccount.createDefault().requestExtraScopes(scopes.toArray(new Scope[0]));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && consented.containsAll(extension.getImpliedScopes());
    }

    /** Asks the user for the extension's scopes; the answer comes back to activity.onActivityResult(requestCode, …). */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension extension) {
        List<Scope> scopes = extension.getImpliedScopes();
        String[] uris = new String[scopes.size()];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = scopes.get(i).getScopeUri();
        }
        Intent intent = new Intent(activity, GoogleSignInConsentActivity.class)
                .putExtra(GoogleSignInConsentActivity.EXTRA_SCOPES, uris);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void forgetConsent() {
        consented.clear();
    }

    static void consent(String[] scopeUris) {
        for (String uri : scopeUris) {
            consented.add(new Scope(uri));
        }
    }
}
