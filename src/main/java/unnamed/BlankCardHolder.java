/*
 * Satisfies AdCallbacks with empty bodies: loadAd never invokes its adLoad callback and release
 * does nothing.
 */
package unnamed;

/**
 * 空实现：不加载也不释放任何内容
 */
public class BlankCardHolder extends AdCallbacks {
    public BlankCardHolder(AdRequestParams requestParams) {
        super(requestParams);
    }

    @Override
    protected void release() {
    }

    @Override
    protected void loadAd(AdRequest request, AdCallbacks.AdLoadCallback adLoad) {
    }
}
