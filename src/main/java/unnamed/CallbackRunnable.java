/*
 * Calls an UploadTask's success callback; UploadTask posts it to the main handler after its POST.
 */
package unnamed;

public class CallbackRunnable implements Runnable{
    public final UploadTask task;
    
    public CallbackRunnable(UploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onUploadSuccess();
    }
}
