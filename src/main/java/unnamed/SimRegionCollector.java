/*
 * Writes the SIM country ISO code from TelephonyManager into a JSON object under "sim_region" and
 * always reports true.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

public class SimRegionCollector extends BaseInfoCollector {
  public final Context context;

  public SimRegionCollector(Context context) {
    super(true, false);
    this.context = context;
  }

  @Override public boolean collect(JSONObject jSONObject) {
    // "phone" is the value of Context.TELEPHONY_SERVICE, so this lookup yields the
    // TelephonyManager.
    TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
    String str = telephonyManager.getSimCountryIso();
    JSON.putObject(jSONObject, "sim_region", str);
    return true;
  }
}
