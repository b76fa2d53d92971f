/*
 * A fastjson deserializer that builds a fresh TargetBean by reflection and passes it, with the
 * field name, to the parser to fill.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public class ReflectiveJsonDeserializer implements JsonDeserializer {


    public final Class<TargetBean> instanceClass;
    public ReflectiveJsonDeserializer(Class<TargetBean> instanceClass) {
        this.instanceClass = instanceClass;
    }
    @Override
    public <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName) {
        TargetBean newInstance = null;
        try {
            // Needs an accessible no-argument constructor; any failure is rethrown as fastjson's
            // JSONException.
            newInstance = instanceClass.newInstance();
        } catch (Exception e) {
            throw new JSONException("craete instance error");
        }
        // The cast to T is unchecked, so callers must request a type compatible with TargetBean.
        return (T) parser.Ԧ(newInstance, fieldName);
    }

    @Override
    public int getFastMatchToken() {
        return 12;
    }
}
