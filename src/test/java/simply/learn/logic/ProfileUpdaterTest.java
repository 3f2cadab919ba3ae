package simply.learn.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import simply.learn.logic.helper.AuthPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileUpdaterTest {

    @Test
    public void facebookProfileIsStoredUnderTheSignedInUserAndMarksTheLogin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        FirebaseAuth.getInstance().b();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        new ProfileRequestCallback(new ProfileUpdater(activity))
                .onCompleted(new JSONObject().put("id", "fb-1").put("name", "Ann").put("email", "ann@example.com"), null);

        AtomicReference<Object> stored = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference("users").child(uid + "/provider/facebook/username")
                .a(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        stored.set(snapshot.getValue());
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann", stored.get());
        assertTrue(new AuthPreferences(activity).isUserLoggedIn());
    }
}
