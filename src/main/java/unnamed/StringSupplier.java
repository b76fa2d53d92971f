package unnamed;

/**
 * A functional interface for providing a string.
 */
public interface StringSupplier {
    /**
     * Its single abstract method lets a lambda implement this interface.
     */
    String get();
}
