package simply.learn.model;

import simply.learn.view.DownloadActivity;

/**
 * One download step: the file, the views showing its progress, the download screen and the key
 * naming the step (for example "downloadSoundFree", then "extract_file_and_download_realm").
 */
public class DownloadRequest {

    public CourseInfo courseInfo;
    public TextProgressPair views;
    public DownloadActivity activity;
    public String key;

    public DownloadRequest(CourseInfo courseInfo, TextProgressPair views, DownloadActivity activity, String key) {
        this.courseInfo = courseInfo;
        this.views = views;
        this.activity = activity;
        this.key = key;
    }

    /**
     * The next step replaces the current key.
     */
    public void setNextAction(String key) {
        // The same request moves through every step; only the key changes, while file, views and
        // screen stay.
        this.key = key;
    }
}
