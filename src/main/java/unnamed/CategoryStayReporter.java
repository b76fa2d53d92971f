package unnamed;

import java.util.Map;

/**
 * Reports how long a channel page was shown ("stay_category"), the first stay of a page marked as
 * such, and the banner it was entered from.
 */
public final class CategoryStayReporter {
    private CategoryStayReporter() {
    }

    public static void reportStay(String category, String scene, long duration, Map<String, Object> extras, boolean first,
                                  boolean fromBanner, long bannerGroupId) {
        EventBuilder builder = EventBuilder.create(category, "stay_category", scene, extras)
                .putLong("stay_time", duration)
                .putInt("is_first", first ? 1 : 0);
        if (fromBanner) {
            builder.putLong("from_gid", bannerGroupId);
        }
        builder.report();
    }
}
