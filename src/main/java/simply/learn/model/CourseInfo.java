package simply.learn.model;

/**
 * What the database says about one downloadable file: its name, how many files the zip holds,
 * where to fetch it, its size and the content version.
 */
public class CourseInfo {

    public String fileName;
    public int fileCount;
    public String downloadUrl;
    public long fileSize;
    public int universalAppVersionCode;

    /**
     * Nothing is checked: a null name or URL, or a zero size or count, is stored as given.
     */
    public CourseInfo(String fileName, int fileCount, String downloadUrl, long fileSize, int universalAppVersionCode) {
        this.fileName = fileName;
        this.fileCount = fileCount;
        this.downloadUrl = downloadUrl;
        this.fileSize = fileSize;
        this.universalAppVersionCode = universalAppVersionCode;
    }
}
