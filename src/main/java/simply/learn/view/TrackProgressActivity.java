package simply.learn.view;

public class TrackProgressActivity extends CustomActionBarActivity {
}
