/*
 * Holds a flat set of public, mutable String settings with no defaults, validation or behaviour
 * beyond a text dump. Callers read and write the fields directly, so each one stays null until
 * something assigns it. The fields fall into groups by name prefix: init, feed, small, draw banner
 * and live. toString writes all of them out in a single line.
 */
package unnamed;

public class DynamicModel {

    /**
     * The four init fields form their own group, apart from the CodeId fields below. Nothing here
     * ties them together or checks that they have been set.
     */
    public String initPartner;
    public String initSecureKey;
    public String initAppId;
    public String initSiteId;

    /**
     * Most feed ids have an Outer counterpart, for example feedNewsListCodeId and
     * feedNewsOuterListCodeId. The class does not require both of a pair to be set.
     */
    public String feedNewsListCodeId;
    public String feedRelatedCodeId;
    public String feedNewsFirstCodeId;
    public String feedNewsSecondCodeId;
    public String feedVideoFirstCodeId;
    public String feedVideoSecondCodeId;
    public String feedNewsDrawCodeId;
    public String feedNewsDrawNativeCodeId;
    public String feedNewsInterstitialCodeId;
    public String feedNewsOuterListCodeId;
    public String feedNewsOuterFirstCodeId;
    public String feedNewsOuterSecondCodeId;
    public String feedOuterVideoSecondCodeId;
    public String feedOuterRelatedCodeId;
    public String feedNewsOuterDrawCodeId;
    public String feedNewsOuterDrawNativeCodeId;
    public String feedNewsOuterInterstitialCodeId;

    /**
     * The small group follows a base, Draw and DrawNative pattern for the grid, card and staggered
     * grid variants. smallDrawNoteCodeId and the interstitial ids sit outside that pattern.
     */
    public String smallDrawCodeId;
    public String smallDrawNativeCodeId;
    public String smallDrawInterstitialCodeId;
    public String smallDrawNoteCodeId;
    public String smallGridCodeId;
    public String smallGridDrawCodeId;
    public String smallGridDrawNativeCodeId;
    public String smallCardCodeId;
    public String smallCardDrawCodeId;
    public String smallCardDrawNativeCodeId;
    public String smallStaggeredGridCodeId;
    public String smallStaggeredGridDrawCodeId;
    public String smallStaggeredGridDrawNativeCodeId;

    public String smallDrawHalfScreenInterstitialCodeId;
    public String smallDrawFullScreenInterstitialCodeId;

    /**
     * drawBannerCodeId and the live ids are the last fields written by toString, so a new field
     * must also be added to it by hand.
     */
    public String drawBannerCodeId;

    public String liveCardAdCodeId;
    public String livePreviewDrawAdCodeId;
    public String livePreviewDrawNativeAdCodeId;

    @Override
    public String toString() {
        // Labels carry an m prefix that the field names lack, and the last four use " = " with
        // spaces, so anything matching on this text must use these exact spellings. A null field
        // prints as mInitPartner='null', which looks the same as the string "null". Every field is
        // written in full, initSecureKey included.
        return "DynamicModel{" + "mInitPartner='" + initPartner + '\'' + ", mInitSecureKey='" + initSecureKey
                + '\'' + ", mInitAppId='" + initAppId + '\'' + ", mInitSiteId='" + initSiteId + '\''
                + ", mFeedNewsListCodeId='" + feedNewsListCodeId + '\'' + ", mFeedRelatedCodeId='" + feedRelatedCodeId
                + '\'' + ", mFeedNewsFirstCodeId='" + feedNewsFirstCodeId + '\'' + ", mFeedNewsSecondCodeId='"
                + feedNewsSecondCodeId + '\'' + ", mFeedVideoFirstCodeId='" + feedVideoFirstCodeId + '\''
                + ", mFeedVideoSecondCodeId='" + feedVideoSecondCodeId + '\'' + ", mFeedNewsDrawCodeId='"
                + feedNewsDrawCodeId + '\'' + ", mFeedNewsDrawNativeCodeId='" + feedNewsDrawNativeCodeId + '\''
                + ", mFeedNewsInterstitialCodeId='" + feedNewsInterstitialCodeId + '\'' + ", mFeedNewsOuterListCodeId='"
                + feedNewsOuterListCodeId + '\'' + ", mFeedNewsOuterFirstCodeId='" + feedNewsOuterFirstCodeId + '\''
                + ", mFeedNewsOuterSecondCodeId='" + feedNewsOuterSecondCodeId + '\''
                + ", mFeedOuterVideoSecondCodeId='" + feedOuterVideoSecondCodeId + '\''
                + ", mFeedOuterRelatedCodeId='" + feedOuterRelatedCodeId + '\'' + ", mFeedNewsOuterDrawCodeId='"
                + feedNewsOuterDrawCodeId + '\'' + ", mFeedNewsOuterDrawNativeCodeId='" + feedNewsOuterDrawNativeCodeId
                + '\'' + ", mFeedNewsOuterInterstitialCodeId='" + feedNewsOuterInterstitialCodeId + '\''
                + ", mSmallDrawCodeId='" + smallDrawCodeId + '\'' + ", mSmallDrawNativeCodeId='"
                + smallDrawNativeCodeId + '\'' + ", mSmallDrawInterstitialCodeId='" + smallDrawInterstitialCodeId
                + '\'' + ", mSmallDrawNoteCodeId='" + smallDrawNoteCodeId + '\'' + ", mSmallGridCodeId='"
                + smallGridCodeId + '\'' + ", mSmallGridDrawCodeId='" + smallGridDrawCodeId + '\''
                + ", mSmallGridDrawNativeCodeId='" + smallGridDrawNativeCodeId + '\'' + ", mSmallCardCodeId='"
                + smallCardCodeId + '\'' + ", mSmallCardDrawCodeId='" + smallCardDrawCodeId + '\''
                + ", mSmallCardDrawNativeCodeId='" + smallCardDrawNativeCodeId + '\'' + ", mSmallStaggeredGridCodeId='"
                + smallStaggeredGridCodeId + '\'' + ", mSmallStaggeredGridDrawCodeId='" + smallStaggeredGridDrawCodeId
                + '\'' + ", mSmallStaggeredGridDrawNativeCodeId='" + smallStaggeredGridDrawNativeCodeId + '\''
                + ", mSmallDrawHalfScreenInterstitialCodeId='" + smallDrawHalfScreenInterstitialCodeId + '\''
                + ", mSmallDrawFullScreenInterstitialCodeId='" + smallDrawFullScreenInterstitialCodeId + '\''
                + ", mDrawBannerCodeId = '" + drawBannerCodeId + '\'' + ", mLiveCardAdCodeId = '" + liveCardAdCodeId + '\''
                + ", mLivePreviewDrawAdCodeId = '" + livePreviewDrawAdCodeId + '\''
                + ", mLivePreviewDrawNativeAdCodeId = '" + livePreviewDrawNativeAdCodeId + '\''  +'}';
    }
}
