// Stand-in for Google Sign-In's client (play-services-auth): signing in is picking a Google account.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    /** The system's chooser of Google accounts; its result names the account in GoogleSignIn.EXTRA_ACCOUNT_NAME. */
    public Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[]{GoogleSignInAccount.ACCOUNT_TYPE},
                null, null, null, null);
    }

    /** No account is remembered between sign-ins, so there is nothing to forget. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
