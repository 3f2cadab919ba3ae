package simply.learn.view;

public class StudyDetailActivity extends CustomActionBarActivity {
}
