/*
 * Listener for an upload request made by RecordingUploader. It carries the uploader, the isNew
 * flag, and the file together with its file array, so that the reply can be routed back. A success
 * passes all four to processRecordingResponse. A failure passes only isNew to
 * fallbackEventsUpload.
 */
package app.session.sync;

import java.io.File;

import api.request.RestCallbackAdapter;
import api.request.model.IdentifyResult;
import kotlin.jvm.internal.Intrinsics;

public final class FileUploadCallback
  implements RestCallbackAdapter.ResultListener<IdentifyResult>
{
  public final File file;
  public final File[] files;
  public final boolean isNew;
  public final RecordingUploader manager;
  
  public FileUploadCallback(RecordingUploader uploader, boolean isNew, File file, File[] files)
  {
    this.manager = uploader;
    this.isNew = isNew;
    this.file = file;
    this.files = files;
  }
  
  @Override
  public void onFailure()
  {
    RecordingUploader.access$fallbackEventsUpload(this.manager, this.isNew);
  }
  
  @Override
  public void onSuccess(IdentifyResult result)
  {
    Intrinsics.checkParameterIsNotNull(result, "responseBody");
    RecordingUploader.access$processRecordingResponse(this.manager, this.isNew, this.file, this.files);
  }
}
