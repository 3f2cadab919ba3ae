package app.session.sync;

/**
 * Runs the recording folder cleanup with the sid, flag and session name held by the task.
 */
public final class FileUploadRunnable
  implements Runnable
{
  public final FileUploadTaskCallback task;
  
  public FileUploadRunnable(FileUploadTaskCallback paramFileUploadTaskCallback)
  {
    this.task = paramFileUploadTaskCallback;
  }
  
  @Override
  public final void run()
  {
    RecordingUploader.cleanupRecordingFolder(this.task.manager, this.task.sid, this.task.isNew, this.task.sessionName);
  }
}
