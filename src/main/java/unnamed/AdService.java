package unnamed;

/**
 * The ad plugin: whether ads may run in the content pages.
 */
public interface AdService {
    boolean isEnabled();
}
