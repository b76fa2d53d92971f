package unnamed;

/**
 * Answer of the delete-comment confirmation.
 */
public interface DeleteListener {
    void onCancel();

    void onDelete(String commentId);
}
