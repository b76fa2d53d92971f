/*
 * Rolls a random number against the configured wrong-click ratio, a percentage turned into a
 * fraction and also kept in the public static wrongClickRate.
 */
package unnamed;

public class AdWrongClickRoller {

    public static double wrongClickRate = 0;

    // Returns 111 when the roll falls within the configured wrong-click ratio, otherwise 112
    public static int rollWrongClickRate() {
        // For example, a ratio of 30 gives 0.3, so a roll of 0.25 returns 111 and a roll of 0.31
        // returns 112.
        wrongClickRate = AppConfigLoader.appConfig.getXxlWrongClickRatio() / 100.0;
        double randomNumber = Math.random();
        Logger2.logError("FeedAdSinglePresenter", "AdRandom randomNumber = " + randomNumber + " rate = " + wrongClickRate);
        if (randomNumber >= 0 && randomNumber <= wrongClickRate) {
            return 111;
        }
        return 112;
    }

}
