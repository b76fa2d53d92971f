/*
 * Launch-crash reporter built on BaseCrashReporter with CrashType.LAUNCH. assemble always runs the
 * base assembly first, then adds steps chosen by the state number, and returns the same result
 * object.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;
import com.apm.insight.entity.u1634;

import org.json.JSONObject;

class LaunchCrashCollector extends BaseCrashReporter {

    LaunchCrashCollector(Context context, CrashContext crashContext, CrashCallback callback) {
        super(CrashType.LAUNCH, context, crashContext, callback);
    }

    @Override
    public u1634 assemble(int state,u1634 crashLog){
        u1634 result = super.assemble(state,crashLog);
        // Only states 0, 1, 2 and 5 add steps; any other state returns the base result unchanged.
        switch (state){
            case 0 :{
                Header header = Header.ᘴ(context);
                header.ሕ();
                result.₤(header);
                com.apm.insight.l.uab2.ᘴ(result,header,crashType);
                break;
            }
            case 1 :{
                Header header = result.ຖ();
                header.ভ();
                header.ᑕ();
                break;
            }
            case 2 :{
                Header.₤(result.ຖ());
                try{
                    // Stores the device id under "launch_did" in the header's JSON object; any
                    // throwable here is ignored, so assemble still returns the result.
                    JSONObject object =result.ຖ().લ();
                    String deviceId = DeviceIdProvider.getDeviceId(context);
                    object.put("launch_did",deviceId);
                }catch (Throwable t){
                }
                break;
            }
            case 5 :{
                Header.ࢽ(result.ຖ());
                break;
            }
        }
        return result;
    }
}
