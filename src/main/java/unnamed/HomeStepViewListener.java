package unnamed;

/**
 * The walk home's page (NewHomeStepFragment) as its presenter and list view call it (they name it
 * HomeStepListener and StepViewListener): the header's and floating icons' taps, the gold and
 * withdraw info the list received, and reload requests.
 */
public interface HomeStepViewListener extends WithdrawViewListener, SignResultListener {
    void onInterstitial(int sceneId, String gold);

    void onCoinGold(String gold);

    void openIdiomPage();

    void startSplash();

    void showHelpDialog();

    void onRefreshRequest();

    void onHomeUpdate();

    void onStopListener();
}
