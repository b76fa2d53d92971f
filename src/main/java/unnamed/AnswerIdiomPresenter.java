/*
 * Connects the idiom-answer fragment to four network loaders. Each load method creates its loader
 * on first use, with a callback that sends errors to fragment.onRequestError and successes to the
 * matching fragment display method. It then sends the request with the userId captured at
 * construction. Loaders are kept in fields, so later calls reuse the same loader and callback
 * instead of building new ones.
 */
package unnamed;

import android.content.Context;

import com.garrilix.common.bean.walk.AnswerIdiomAnswerBean;
import com.garrilix.common.bean.walk.AnswerIdiomPageBean;
import com.garrilix.common.bean.walk.AnswerKingRedBean;
import com.garrilix.walk.plays.fragment.AnswerIdiomFragment;

public class AnswerIdiomPresenter {
    private AnswerKingRedLoader2 kingRedLoader;
    private IdiomPageRequest idiomPageRequest;
    private AnswerKingRedLoader kingRedAltLoader;
    private NetworkCallbackAdapter idiomStatusLoader;
    private IdiomAnswerRequest idiomAnswerLoader;
    private AnswerIdiomFragment fragment;
    /**
     * Read once in the constructor from UserManager; every request this presenter sends carries
     * this value, even if the signed-in user changes later.
     */
    private final String userId;

    public AnswerIdiomPresenter(Context context, AnswerIdiomFragment fragment) {
        this.fragment = fragment;
        this.userId = UserManager.getInstance().getUserId();
    }

    /**
     * The flag picks one of two king-red loaders, cached in separate fields; both report to
     * showKingRed. Switching the flag between calls builds the other loader lazily and keeps both
     * alive.
     */
    public void loadKingRed(boolean mUseNewEntry) {
        if (mUseNewEntry) {
            // Built only on the first call with this flag value; the anonymous callback holds the
            // fragment field, so it stays valid for every reuse.
            if (kingRedLoader == null) {
                kingRedLoader = new AnswerKingRedLoader2(new ResultCallback4<AnswerKingRedBean>() {
                    @Override
                    public void onError(String detailCode, int responseCode) {
                        // Skips forwarding when the presenter was built with a null fragment, so a
                        // response never throws here.
                        if (fragment != null) {
                            // The callback receives (detailCode, responseCode) but the fragment
                            // takes (responseCode, detailCode), so the arguments are swapped on
                            // purpose.
                            fragment.onRequestError(responseCode, detailCode);
                        }
                    }

                    @Override
                    public void onSuccess(AnswerKingRedBean bean, int responseStatus) {
                        if (fragment != null) {
                            fragment.showKingRed(bean);
                        }
                    }
                });
            }
            kingRedLoader.load(userId);
        } else {
            if (kingRedAltLoader == null) {
                kingRedAltLoader = new AnswerKingRedLoader(new ResultCallback4<AnswerKingRedBean>() {
                    @Override
                    public void onError(String detailCode, int responseCode) {
                        if (fragment != null) {
                            fragment.onRequestError(responseCode, detailCode);
                        }
                    }

                    @Override
                    public void onSuccess(AnswerKingRedBean bean, int responseStatus) {
                        if (fragment != null) {
                            fragment.showKingRed(bean);
                        }
                    }
                });
            }
            kingRedAltLoader.requestKingRed(userId);
        }
    }

    public void loadIdiomStatus() {
        if (idiomStatusLoader == null) {
            // The status result is typed Object and ignored; success only tells the fragment
            // through onIdiomStatusLoaded that the request finished.
            idiomStatusLoader = new NetworkCallbackAdapter(new ResultCallback4<Object>() {
                @Override
                public void onError(String detailCode, int responseCode) {
                    if (fragment != null) {
                        fragment.onRequestError(responseCode, detailCode);
                    }
                }

                @Override
                public void onSuccess(Object bean, int responseStatus) {
                    if (fragment != null) {
                        fragment.onIdiomStatusLoaded();
                    }
                }
            });
        }
        idiomStatusLoader.request(userId);
    }

    /**
     * mCurrentPager is the page number and mUseAnswerId is passed through unchanged to the
     * request.
     */
    public void loadIdiomAnswer(int mCurrentPager, String mUseAnswerId) {
        if (idiomAnswerLoader == null) {
            idiomAnswerLoader = new IdiomAnswerRequest(new ResultCallback4<AnswerIdiomAnswerBean>() {
                @Override
                public void onError(String detailCode, int responseCode) {
                    if (fragment != null) {
                        fragment.onRequestError(responseCode, detailCode);
                    }
                }

                @Override
                public void onSuccess(AnswerIdiomAnswerBean bean, int responseStatus) {
                    if (fragment != null) {
                        fragment.showIdiomAnswer(bean);
                    }
                }
            });
        }
        // The page number becomes a string by concatenation, e.g. 3 becomes "3", which is the form
        // the request takes.
        idiomAnswerLoader.request(userId, mCurrentPager + "", mUseAnswerId);
    }

    public void loadIdiomPage() {
        if (idiomPageRequest == null) {
            idiomPageRequest = new IdiomPageRequest(new ResultCallback4<AnswerIdiomPageBean>() {
                @Override
                public void onError(String detailCode, int responseCode) {
                    if (fragment != null) {
                        fragment.onRequestError(responseCode, detailCode);
                    }
                }

                @Override
                public void onSuccess(AnswerIdiomPageBean bean, int responseStatus) {
                    if (fragment != null) {
                        fragment.showIdiomPage(bean);
                    }
                }
            });
        }
        idiomPageRequest.request(userId);
    }
}
