package app.session.sync;

/**
 * Runs the video folder cleanup with the session name, flag and recording order held by the task.
 */
public final class FileUploadRunnable
  implements Runnable
{
  public final FileUploadTaskCallback task;
  
  public FileUploadRunnable(FileUploadTaskCallback task)
  {
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    RecordingUploader.access$cleanupVideoFolder(this.task.manager, this.task.sessionName, this.task.isNew, this.task.recordingOrder);
  }
}
