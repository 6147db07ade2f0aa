// Stand-in for the Google account OAuth2 credential (google-api-client-android): it authorises each request with a stand-in bearer token naming the selected account.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private Account selectedAccount;

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential();
    }

    public Account getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(Account selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    @Override
    public void initialize(HttpRequest request) {
        request.getHeaders().setAuthorization("Bearer stand-in-token-of-" + selectedAccount.name);
    }
}
