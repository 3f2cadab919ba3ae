/*
 * RecApi callback for a recording upload. An error discards the session through the uploader. A
 * response posts a FileUploadRunnable, which later cleans up the video folder using the session
 * name, flag and record order stored here.
 */
package app.session.sync;

import android.os.Handler;

import api.request.RecApi;
import kotlin.jvm.internal.Intrinsics;

public final class FileUploadTaskCallback
  implements RecApi.ApiCallback<Void>
{
  public final boolean isNew;
  public final RecordingUploader manager;
  public final String recordingOrder;
  public final String sessionName;
  
  public FileUploadTaskCallback(RecordingUploader uploader, String sessionName, boolean isNew, String recordingOrder)
  {
    this.manager = uploader;
    this.sessionName = sessionName;
    this.isNew = isNew;
    this.recordingOrder = recordingOrder;
  }
  
  @Override
  public void onError(Exception exception)
  {
    Intrinsics.checkParameterIsNotNull(exception, "exception");
    RecordingUploader.access$discardSession(this.manager, this.isNew);
  }
  
  @Override
  public void onResponse(int status, Void data)
  {
    // new Handler() binds to the calling thread's Looper, so that thread must have one. The
    // cleanup then runs in a later turn of that Looper, not inside this callback.
    Handler localHandler = new Handler();
    localHandler.post(new FileUploadRunnable(this));
  }
}
