package unnamed;

/**
 * What the idiom game's result panel asks of the game: the page data again, the day's red packets,
 * and the next level.
 */
public interface AnswerActionHandler {
    void refreshUserInfo();

    void openRedPackage();

    /** Leaves the result panel for the question page. */
    void prepareNextQuestion();

    void loadNextQuestion(boolean update);
}
