/*
 * Deserializer contract for fastjson's DefaultJSONParser that returns a typed value and reports a
 * fast-match token.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public interface JsonDeserializer
{
    <T> T deserialize(DefaultJSONParser parser, Type clazz, Object fieldName);
    
    int getFastMatchToken();
}
