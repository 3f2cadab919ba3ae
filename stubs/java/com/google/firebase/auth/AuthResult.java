// Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication): the result type of the
// sign-in tasks.
package com.google.firebase.auth;

public interface AuthResult {
}
