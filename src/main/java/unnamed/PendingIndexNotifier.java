/*
 * Runnable that reports its index to the owner's callback. The callback is read at run time, and
 * nothing happens if it is null.
 */
package unnamed;

public class PendingIndexNotifier implements Runnable
{
    public final UploadTask owner;
    public final int index;

    public PendingIndexNotifier(UploadTask owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run()
    {
        SecurityUtils callback = owner.callback;
        if (callback != null)
        {
            callback.notifyIndex(index);
        }
    }
}
