/*
 * Converts Java Optional, OptionalInt, OptionalLong and OptionalDouble to and from fastjson JSON:
 * a present value is written as the bare value and an absent one as JSON null, while reading
 * parses the inner value and then wraps it, turning null into the empty form. Any other object
 * passed to write raises JSONException.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

public class OptionalCodec implements ObjectSerializer, JsonDeserializer {

    /**
     * Shared instance; the codec has no fields, so one object can serve every field it is
     * registered for.
     */
    public static OptionalCodec INSTANCE = new OptionalCodec();


    @Override
    public int getFastMatchToken() {
        return 12;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        if(object == null) {
            serializer.writeNull();
            return;
        }

        // A generic Optional hands its content, or null when empty, back to the serializer, which
        // picks the writer for the content's own type.
        if (object instanceof Optional) {
            Optional optional = ((Optional) object);
            serializer.write(optional.isPresent() ? optional.get() : null);
            return;
        }

        if (object instanceof OptionalDouble) {
            OptionalDouble optionalDouble = ((OptionalDouble) object);
            if (optionalDouble.isPresent()) {
                double val = optionalDouble.getAsDouble();
                serializer.write(val);
            } else {
                serializer.writeNull();
            }
            return;
        }

        if (object instanceof OptionalInt) {
            OptionalInt optionalInt = ((OptionalInt) object);
            if (optionalInt.isPresent()) {
                int val = optionalInt.getAsInt();
                // Int and long values go straight to the output writer as plain numbers, whereas
                // the double path goes through serializer.write.
                serializer.out.writeInt(val);
            } else {
                serializer.writeNull();
            }
            return;
        }

        if (object instanceof OptionalLong) {
            OptionalLong optionalLong = ((OptionalLong) object);
            if (optionalLong.isPresent()) {
                long val = optionalLong.getAsLong();
                serializer.out.writeLong(val);
            } else {
                serializer.writeNull();
            }
            return;
        }

        throw new JSONException("not support optional : " + object.getClass());
    }

    @Override
    public <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName) {
        // Primitive optionals are matched by exact class. The parsed number goes through
        // TypeUtils, and a null result becomes the empty form.
        if (type == OptionalInt.class) {
            Integer value = TypeUtils.castToInt(parser.parseObject(Integer.class));
            if (value == null) {
                return (T) OptionalInt.empty();
            }
            // The null check above must stay ahead of this line: OptionalInt.of unboxes the
            // Integer and would throw NullPointerException on null.
            return (T) OptionalInt.of(value);
        }
        if (type == OptionalLong.class) {
            Long value = TypeUtils.castToLong(parser.parseObject(Long.class));
            if (value == null) {
                return (T) OptionalLong.empty();
            }
            return (T) OptionalLong.of(value);
        }
        if (type == OptionalDouble.class) {
            Double value = TypeUtils.castToDouble(parser.parseObject(Double.class));
            if (value == null) {
                return (T) OptionalDouble.empty();
            }
            return (T) OptionalDouble.of(value);
        }

        // Any other type is handled as a generic Optional: TypeUtils.unwrapOptional supplies the
        // type to parse, and a parsed null becomes Optional.empty().
        Type elementType = TypeUtils.unwrapOptional(type);
        Object value = parser.parseObject(elementType);
        if (value == null) {
            return (T) Optional.empty();
        }
        return (T) Optional.of(value);
    }
}
