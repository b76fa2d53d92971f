/*
 * Turns JSON text into a value of a requested Type by wrapping it and asking a fixed list of
 * ValueConverters in turn. fromJson trims the text, wraps bracketed text with a and braced text
 * with b, and passes anything else on as the plain string. convertObject then tries each converter
 * that supports the raw type.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.a;
import org.json.alipay.b;

public final class JsonConverter2 {
    public static List<ValueConverter> converters;
    static {
        // Order matters: the first supporting converter that returns non-null wins. BeanConverter,
        // added last, only gets a turn after every earlier converter has either declined the type
        // or returned null.
        converters = new ArrayList<>();
        converters.add(new PrimitiveConverter());
        converters.add(new EnumConverter());
        converters.add(new MapConverter());
        converters.add(new CollectionConverter());
        converters.add(new NumberConverter());
        converters.add(new DateConverter());
        converters.add(new ArrayConverter());
        converters.add(new BeanConverter());
    }

    /**
     * 将json字符串转换为指定类型
     * @param json
     * @param type
     * @return
     */
    public static final Object fromJson(String json, Type type) {
        // Null or empty input gives null. Whitespace-only input is trimmed to an empty string and
        // still goes on to the converters.
        if (null == json || json.length() == 0) {
            return null;
        }
        json = json.trim();

        Object returnVal = null;
        if (json.startsWith("[") && json.endsWith("]")) {
            returnVal = new a(json);
        } else if (json.startsWith("{") && json.endsWith("}")) {
            returnVal = new b(json);
        } else {
            returnVal = json;
        }

        return convertObject(returnVal, type);
    }

    public static final <T> T convertObject(Object jsonObject, Type type) {
        for (ValueConverter converter : converters) {
            if (converter.supports(TypeUtils.getRawType(type))) {
                Object object = converter.convert(jsonObject, type);
                if (null != object) {
                    return (T) object;
                }
            }
        }
        // Reached when no converter supports the type or every supporting converter returned null.
        return null;
    }
}
