/*
 * Background job that unzips a downloaded course archive entry by entry through FileExtractHelper.
 * It loads preferences and the language before reading, because writeEntry needs the sound
 * directory. Once every expected entry is written, it deletes the archive and hands control back
 * to the helper for the next step.
 */
package simply.learn.logic.helper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import simply.learn.logic.logging.Toaster;

class ExtractFileTask implements Runnable {
    final FileExtractHelper helper;
    final File zipFile;

    ExtractFileTask(FileExtractHelper helper, File zipFile) {
        this.helper = helper;
        this.zipFile = zipFile;
    }

    @Override
    public void run() {
        // This order is needed because loadLanguage reads from the preferences object that
        // initPrefs creates.
        helper.initPrefs();
        helper.loadLanguage();
        try {
            FileInputStream inputStream = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry entry;

            while ((entry = zis.getNextEntry()) != null) {
                // Entries under "__MACOSX/" are skipped and not counted, so fileCount has to match
                // the real entries only.
                if (!entry.getName().contains("__MACOSX/"))
                    helper.writeEntry(entry, zis);
            }
            zis.close();
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Deletion and the next step happen only when the count of fully written entries
            // equals fileCount and the delete succeeds. Otherwise the task ends without
            // continuing.
            if (helper.entryIndex == helper.request.courseInfo.fileCount) {
                //delete zip file
                if (zipFile.delete()) {
                    Toaster.log("FileExtractHelper : ", zipFile + " was deleted");
                    helper.continueAfterExtract();
                }
            }
        }
    }
}
