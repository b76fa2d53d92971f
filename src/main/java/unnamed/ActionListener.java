package unnamed;

/** A tool image's tap that asks the home to stop its listeners first (the safety check, aqjc). */
public interface ActionListener {
    void onAqjcClick();
}
