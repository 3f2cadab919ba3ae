/*
 * Turns a Graph API user JSON response into a login. It reads the name and the optional email, and
 * takes the id from the Firebase user when ProfileUpdater holds a Firebase auth instance, or else
 * from the JSON. It logs these values and hands them to handleLoginSuccess.
 */
package simply.learn.logic;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

import simply.learn.logic.logging.Toaster;

class ProfileRequestCallback implements GraphRequest.GraphJSONObjectCallback {
    final ProfileUpdater profileUpdater;

    ProfileRequestCallback(ProfileUpdater profileUpdater) {
        this.profileUpdater = profileUpdater;
    }

    /**
     * The onCompleted method will be called when the request completes.
     *
     * @param object   the JSONObject returned for the requested User.
     * @param response the Response object describing the result.
     */
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // getString throws JSONException when "name" or "id" is missing; the catch below only
        // prints it, so handleLoginSuccess is not called.
        try {
            String personName = String.valueOf(object.getString("name"));
            // optString yields an empty string when no email is returned.
            String personEmail = String.valueOf(object.optString("email"));
            String personId;
            if (profileUpdater.firebaseAuth != null) {
                personId = profileUpdater.firebaseAuth.getCurrentUser().getUid();
            } else {
                personId = String.valueOf(object.getString("id"));
            }
            Toaster.log("ProfileUpdater: ", "FirebaseUser uid: " + personId);
            Toaster.log("ProfileUpdater: ", "GraphRequest onCompleted name: " + personName);
            Toaster.log("ProfileUpdater: ", "GraphRequest onCompleted email: " + personEmail);

            profileUpdater.handleLoginSuccess(personId, personName, personEmail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
