// Stand-in for com.google.firebase.auth.EmailAuthProvider (Firebase Authentication).
package com.google.firebase.auth;

public class EmailAuthProvider {
    private EmailAuthProvider() {
    }

    /** getCredential(email, password). */
    public static AuthCredential a(String email, String password) {
        return new AuthCredential(email, password);
    }
}
