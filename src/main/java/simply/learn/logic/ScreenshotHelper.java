package simply.learn.logic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import simply.learn.logic.logging.Toaster;

/**
 * Keeps one screenshot of the app for the feedback screen and the support mail, as a PNG in the
 * files directory (shared through the FileProvider).
 */
public class ScreenshotHelper {

    public File getScreenshotFile(Context context) {
        // Fixed name: each save overwrites the previous screenshot.
        return new File(context.getFilesDir(), "screenshot.png");
    }

    /**
     * Saves what the activity shows now; call it before opening the feedback screen.
     */
    public void saveScreenshot(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        // Before the first layout the size is 0, and createBitmap throws for a zero size;
        // returning keeps any earlier file.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        // Four bytes per pixel, e.g. 1080 × 2340 × 4 = 10,108,800 bytes, about 10 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(getScreenshotFile(activity))) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is only logged; the caller goes on as if it had been saved.
            Toaster.log("ScreenshotHelper: ", "Screenshot not saved: " + e);
        }
    }

    /**
     * Returns null when no screenshot has been saved.
     */
    public Bitmap loadScreenshot(Context context) {
        File file = getScreenshotFile(context);
        // decodeFile also returns null when the file cannot be decoded.
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
