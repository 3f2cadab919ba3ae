// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication): a user kept in memory by
// the FirebaseAuth stand-in; anonymous until an email and password are linked.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    String email;
    String password;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** Null while the user is anonymous. */
    public String getEmail() {
        return email;
    }

    /** Stores the email and password for later sign-in. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }
}
