// Stand-in for a signed-in Google account (play-services-auth): a Google account of this device, named by its email.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    static final String ACCOUNT_TYPE = "com.google";
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public Account getAccount() {
        return new Account(email, ACCOUNT_TYPE);
    }
}
