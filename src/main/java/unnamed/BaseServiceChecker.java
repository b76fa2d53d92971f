/*
 * Base for checkers that read an id from a bound service. Subclasses supply the intent and a
 * mapper, and fetchId runs a ServiceQuery with them. isSupported runs availabilityCheck against
 * serviceName.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class BaseServiceChecker<SERVICE> implements ServiceChecker {


    /**
     * A public field, so callers can replace the check. args[0] must be a Context.
     */
    public Invoker<Boolean> availabilityCheck = new Invoker<Boolean>() {
        @Override
        public Boolean run(Object... args) {
            Context context = (Context) args[0];
            return ServiceUtil.isAvailable(context, serviceName);
        }
    };


    public final String serviceName;

    public BaseServiceChecker(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public ServiceChecker.IdResult fetchId(Context context) {
        Intent intent = createIntent(context);
        ServiceQuery<SERVICE, String> query = new ServiceQuery<>(
            context, intent, createServiceMapper());
        String id = query.query();
        // A null or empty id yields null rather than an IdResult.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        ServiceChecker.IdResult idResult = new ServiceChecker.IdResult();
        idResult.value = id;
        return idResult;
    }

    @Override
    public boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }
        return availabilityCheck.invoke(context);
    }

    public abstract Intent createIntent(Context context);

    public abstract ServiceQuery.ServiceMapper<SERVICE, String> createServiceMapper();


}
