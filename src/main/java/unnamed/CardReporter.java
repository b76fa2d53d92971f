package unnamed;

import android.view.View;

import java.util.Map;

/**
 * Measures how long a page is shown between start and finish and reports it ("stay_page") with the
 * page's category, card type and where it was opened from.
 */
public class CardReporter {
    private final View view;
    private final String cardType;
    private final Map<String, Object> extras;
    private String category;
    private String from = "inside";
    private String scene;
    private long startTime = -1;

    public CardReporter(View view, String category, String cardType, Map<String, Object> extras) {
        this.view = view;
        this.category = category;
        this.cardType = cardType;
        this.extras = extras;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void start(String scene) {
        this.scene = scene;
        startTime = System.currentTimeMillis();
    }

    /** Reports a finished scroll of the page's list. */
    public void reportScroll(String scene) {
        EventBuilder.create(category, "scroll_list", scene, extras)
                .putString("card_type", cardType)
                .report();
    }

    /** Reports a click on the card, which opens its content. */
    public void reportClick(String scene) {
        EventBuilder.create(category, "click_card", scene, extras)
                .putString("card_type", cardType)
                .report();
    }

    public void finish() {
        if (startTime < 0) {
            return;
        }
        long duration = System.currentTimeMillis() - startTime;
        startTime = -1;
        EventBuilder.create(category, "stay_page", scene, extras)
                .putString("card_type", cardType)
                .putString("enter_from", from)
                .putLong("stay_time", duration)
                .report();
    }
}
