/*
 * Callback contract: a loaded RuleBean, an error message, and completion.
 */
package unnamed;

import com.garrilix.common.bean.ccy.RuleBean;

public interface RuleCallback {
    void onRuleLoaded(RuleBean rule);
    void onError(String error);
    void onComplete();
}
