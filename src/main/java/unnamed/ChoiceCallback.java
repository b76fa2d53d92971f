package unnamed;

/** A choice made in a dialog, by its number. */
public interface ChoiceCallback {
    void onChoice(int choiceType);
}
