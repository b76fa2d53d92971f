/*
 * Abstract task with two byte fields and a byte payload for execute.
 */
package unnamed;

public abstract class BaseTask {
    public byte flag;
    public byte mode;
    public byte[] data;

    public abstract void execute() throws Exception;
}
