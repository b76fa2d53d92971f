package unnamed;

/**
 * The host of the "me" page: told when the settings icon of the page's header is tapped. The page
 * hands it on to its header row (reached there also as HomeMeCallback and MeViewCallback).
 */
public interface MeListener {
    void onSettingClick();
}
