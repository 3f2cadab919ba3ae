/*
 * Newsletter sign-up screen that subscribes the signed-in user in two requests. refreshAccessToken
 * first obtains an access token, and its reply goes to processTokenResponse, which sends the
 * subscribe request carrying that token. The subscribe reply reaches processSubscribeResponse and
 * a failed request reaches processError; each of these hides the loading dialog and shows the
 * outcome in a dialog. onCreate must run initHelpers before anything opens the dialog, since
 * initHelpers creates loadingDialog.
 */
package simply.learn.view;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bugsnag.android.Bugsnag;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import simply.learn.english.R;
import simply.learn.logic.helper.DialogHelper;
import simply.learn.logic.helper.FirebaseHelper;
import simply.learn.logic.helper.LanguageHelper;
import simply.learn.logic.helper.PreferenceHelper;
import simply.learn.logic.helper.ProductHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.logic.logging.VolleyManager;

public class NewsLetterSignUpActivity extends AppCompatActivity {
  Button btnSignUp;
  Button btnSkip;
  TextInputEditText textUserName;
  TextInputEditText textEmail;
  private LanguageHelper languageHelper;
  private FirebaseAuth firebaseAuth;
  private FirebaseHelper firebaseHelper;
  private ProductHelper newsletterHelper;
  /**
   * Read by buildSubscribeUrl, so both must be set before a subscribe request is built.
   */
  String firstName;
  String email;
  PreferenceHelper preferenceHelper;
  private ProgressDialog loadingDialog;
  final String TAG = "NewsLetterActivity ";
  /**
   * Keys looked up in service replies. successKey is the preference key under which a successful
   * subscribe message is saved.
   */
  private final String  statusKey = "status";
  private final String  errorKey = "error";
  private final String messageKey = "message";
  private final String  tokenKey = "access_token";
  private final String  errorMessageKey = "error_message";
  private final String successKey = "newsletter_register_successful";
  private FirebaseUser firebaseUser;

  public NewsLetterSignUpActivity() {
  }

  /**
   * The null check covers calls made before initHelpers has created the dialog.
   */
  final void hideLoadingDialog() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  private void initFirebaseHelper() {
    firebaseHelper = new FirebaseHelper(this);
    // Keeps an existing FirebaseAuth and fetches one from the helper only when none is set.
    if (firebaseAuth == null) {
      firebaseAuth = firebaseHelper.getFirebaseAuth();
    }
  }

  /**
   * First the token reply goes to processTokenResponse, which starts the subscription; the loading
   * dialog stays up meanwhile.
   */
  final void refreshAccessToken() {
    openLoadingDialog();
    Toaster.log(TAG, "Starting refresh access token...");
    // The request has no body; every parameter travels in the URL that getRefreshTokenUrl builds.
    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
        getRefreshTokenUrl(), null,
        new NewsLetterTokenListener(this),
        new TokenRefreshErrorListener(this));
    VolleyManager.getInstance(this).addToRequestQueue(request);
  }

  private String buildSubscribeUrl() {
    // Needs a signed-in Firebase user, whose uid goes into the contact info. The contact info is a
    // percent-encoded {First Name:…,Note:SLL,UID:…,Contact Email:…} list. It is followed by the
    // native and target language codes and the purchase flag as true or false.
    firebaseUser = firebaseAuth.getCurrentUser();
    String uid = firebaseUser.getUid();
    // Name and email are URL encoded; the other values go into the query unencoded.
    // The service address is a setting (system property "newsletter.subscribe.url").
    return System.getProperty("newsletter.subscribe.url",
        "https://campaigns.zoho.com/api/v1.1/json/listsubscribe")
        + "?resfmt=JSON&listkey"
        + "=YOUR_LIST_KEY&contactinfo=%7BFirst+Name%3A"
        + Uri.encode(firstName)
        + "%2CNote%3ASLL%2CUID%3A"
        + uid
        + "%2CContact+Email%3A"
        + Uri.encode(email)
        + "%7D&nativeLangCode="
        + languageHelper.getRealNativeLanguage(this)
        + "&targetLangCode="
        + languageHelper.getRealLearningCourseLanguage(this)
        + "&subscribed="
        + newsletterHelper.isPurchasedProduct();
  }

  private void openLoadingDialog() {
    // Not cancelable, so the dialog stays up until a reply handler hides it.
    loadingDialog.setMessage(getString(R.string.text_content_loading));
    loadingDialog.setCancelable(false);
    loadingDialog.show();
  }

  private void initHelpers() {
    languageHelper = new LanguageHelper();
    newsletterHelper = new ProductHelper(this);
    preferenceHelper = new PreferenceHelper(this);
    loadingDialog = new ProgressDialog(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.newsletter_signup_screen);
    ButterKnife.bind(this);
    initHelpers();
    initFirebaseHelper();

    btnSignUp.setOnClickListener(new NewsLetterSubmitListener(this));
    btnSkip.setOnClickListener(new NewsLetterCloseListener(this));
  }

  /**
   * Forms a refresh-token grant with the client id, client secret and refresh token all placed in
   * the query string.
   */
  private String getRefreshTokenUrl() {
    // The service address is a setting (system property "newsletter.token.url").
    String base = System.getProperty("newsletter.token.url", "https://accounts.zoho.com/oauth/v2/token");
    String clientId = "YOUR_CLIENT_ID";
    String clientSecret = "YOUR_CLIENT_SECRET";
    String refreshToken =
        "YOUR_REFRESH_TOKEN";
    return ""
        + base
        + "?client_id="
        + clientId
        + "&client_secret="
        + clientSecret
        + "&refresh_token="
        + refreshToken
        + "&grant_type=refresh_token"
        + "&access_type=offline"
        + "&redirect_uri=https://app.example";
  }

  /**
   * The token is handed to AuthorizedJsonRequest rather than put in the URL. Replies go to the
   * subscribe response and error listeners.
   */
  private void subscribe(@NonNull String accessToken) {
    AuthorizedJsonRequest request = new AuthorizedJsonRequest(this, Request.Method.POST,
        buildSubscribeUrl(), null,
        new NewsLetterResponseListener(this),
        new SubscribeErrorListener(this), accessToken);
    VolleyManager.getInstance(this).addToRequestQueue(request);
  }

  final void processTokenResponse(JSONObject json) {
    try {
      // A reply without access_token throws here. That case is reported to Bugsnag and only the
      // loading dialog is closed; no message is shown.
      String accessTokenProvided = json.getString(tokenKey);
      Toaster.log(TAG, "processTokenResponse: access token received");
      subscribe(accessTokenProvided);
    } catch (JSONException e) {
      e.printStackTrace();
      Bugsnag.notify(e);
      hideLoadingDialog();
    }
  }

  /**
   * The subscribe answer: on success its message is saved under successKey and shown, and OK closes
   * the screen; otherwise it is shown as an error.
   */
  final void processSubscribeResponse(JSONObject json) {
    hideLoadingDialog();
    String message = json.optString(messageKey);
    if ("success".equals(json.optString(statusKey))) {
      preferenceHelper.saveDefaultString(successKey, message);
      DialogHelper.messageDialogForActivity(this, getString(R.string.signup_email), message).show();
    } else {
      showError(json, message);
    }
  }

  /**
   * A failed request: the reply body's error text is shown when it has one, else Volley's.
   */
  final void processError(VolleyError error) {
    hideLoadingDialog();
    JSONObject json = new JSONObject();
    // The error body is decoded as UTF-8 JSON. When there is no body, or the body is not JSON,
    // json stays empty and the fallback text is used.
    if (error.networkResponse != null && error.networkResponse.data != null) {
      try {
        json = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
      } catch (JSONException e) {
        Toaster.log(TAG, "processError: reply is not JSON");
      }
    }
    showError(json, String.valueOf(error));
  }

  private void showError(JSONObject json, String fallback) {
    // The first key present wins: error_message, then message, then error, then the fallback. For
    // example, {"error":"bad key"} shows "bad key", and {} shows the fallback.
    String message = json.optString(errorMessageKey, json.optString(messageKey, json.optString(errorKey, fallback)));
    DialogHelper.messageDialog(this, getString(R.string.error_message), message).show();
  }
}
