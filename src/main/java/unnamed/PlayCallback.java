package unnamed;

/** What a play page asks of the activity that hosts it. */
public interface PlayCallback {
    /** The page's back button: the host closes. */
    void onClose();
}
