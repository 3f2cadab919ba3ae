// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication): users are kept in
// memory; anonymous sign-in makes a user with a new uid, email sign-in succeeds only with an email and
// password that a user linked (signed up) before. Tasks complete on the main looper.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        // This always makes a new user; the real call returns the signed-in anonymous user if
        // there is one.
        currentUser = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""));
        return Tasks.forResult(new AuthResult() { });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = usersByEmail.get(email);
        if (user == null || !user.password.equals(password)) {
            return Tasks.forException(new Exception("The email or the password is wrong."));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult() { });
    }

    Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        if (usersByEmail.containsKey(credential.email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        user.email = credential.email;
        user.password = credential.password;
        usersByEmail.put(credential.email, user);
        return Tasks.forResult(new AuthResult() { });
    }
}
