package app.session.sync;

import android.os.Handler;

import api.request.RecApi;
import kotlin.jvm.internal.Intrinsics;

/**
 * Any response, whatever its status code, leads to the folder cleanup, and only an exception
 * counts as failure.
 */
public final class FileUploadTaskCallback
  implements RecApi.ApiCallback<Void>
{
  public final boolean isNew;
  public final RecordingUploader manager;
  public final String sessionName;
  public final String sid;
  
  public FileUploadTaskCallback(RecordingUploader paramRecordingUploader, String paramString1, boolean paramBoolean, String paramString2)
  {
    this.manager = paramRecordingUploader;
    this.sid = paramString1;
    this.isNew = paramBoolean;
    this.sessionName = paramString2;
  }
  
  @Override
  public void onError(Exception paramException)
  {
    Intrinsics.checkParameterIsNotNull(paramException, "exception");
    RecordingUploader.onRecordingFailure(this.manager, this.isNew);
  }
  
  @Override
  public void onResponse(int paramInt, Void paramVoid)
  {
    // new Handler() needs a Looper on the thread that delivers this response.
    Handler localHandler = new Handler();
    localHandler.post(new FileUploadRunnable(this));
  }
}
