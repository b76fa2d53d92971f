/*
 * Builds a VfSlot.Builder whose user data is a JSON array holding one object, named ad_scene_type,
 * whose value is the request's scene. buildSceneData logs the array before returning its text.
 */
package unnamed;

import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import org.json.JSONArray;
import org.json.JSONObject;

class VfSlotUtils {

    /**
     * 构建场景属性参数
     */
    private static String buildSceneData(String sceneType) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(createNameValue("ad_scene_type", sceneType));
        LG.d("OppoVfUtils", jsonArray.toString());
        return jsonArray.toString();
    }

    public static VfSlot.Builder createSlotBuilder(AdRequestParams params) {
        VfSlot.Builder builder = new VfSlot.Builder();
        builder.setUserData(buildSceneData(params.getScene()));
        return builder;
    }

    /**
     * Each call returns a new JSONObject with only the keys name and value.
     */
    public static JSONObject createNameValue(String name, String value) {
        JSONObject res = new JSONObject();
        JSON.putObject(res, "name", name);
        JSON.putObject(res, "value", value);
        return res;
    }
}
