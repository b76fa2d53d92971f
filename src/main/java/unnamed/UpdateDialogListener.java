package unnamed;

/** What the update dialog reports: the user chose to update now, or not now. */
public interface UpdateDialogListener {
    void onConfirm();

    void onCancel();
}
