package unnamed;

/** The sign-in dialog's buttons: 0 close, 1 the high sign-in, 2 the plain one. */
public interface SignInListener {
    void onSignClick(int type);
}
