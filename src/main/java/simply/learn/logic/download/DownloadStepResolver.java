/*
 * Maps a download step to the one after it: free sound goes to extract, then realm download, then
 * finish; paid sound goes to extract, then finish.
 */
package simply.learn.logic.download;

public class DownloadStepResolver {

    /**
     * downloadRealm and any unknown step fall through to finish; a null step throws
     * NullPointerException from the string switch.
     */
    public String resolveNextStep(String currentStep) {
        switch (currentStep) {
            case "downloadSoundFree":
                return "extract_file_and_download_realm";
            case "downloadSoundPaid":
                return "extract_file_and_finish";
            case "extract_file_and_download_realm":
                return "downloadRealm";
            case "extract_file_and_finish":
                return "finish";
        }
        return "finish";
    }
}
