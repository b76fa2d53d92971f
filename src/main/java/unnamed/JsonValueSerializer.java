/*
 * A fastjson serializer that writes a springfox Json's value() straight to the output without
 * quoting, so already-serialised JSON is embedded as is.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import springfox.documentation.spring.web.json.Json;

public class JsonValueSerializer implements ObjectSerializer {
    public static final JsonValueSerializer INSTANCE = new JsonValueSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        // Any object that is not a Json throws ClassCastException here.
        Json json = (Json) object;
        serializer.getWriter().write(json.value());
    }

}
