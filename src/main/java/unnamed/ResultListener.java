package unnamed;

/** How a dialog's job ended, by a status (0 nothing happened). */
public interface ResultListener {
    void onResult(int status);
}
