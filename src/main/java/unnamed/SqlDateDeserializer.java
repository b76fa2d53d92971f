/*
 * Turns values already read by a fastjson parser into java.sql.Date or, in timestamp mode,
 * java.sql.Timestamp. cast overrides the base-class method and either delegates to castToTimestamp
 * or builds a sql Date itself. Both paths accept Date objects, numbers taken as epoch
 * milliseconds, and strings. Strings are tried in turn as ISO-8601 through a JSONScanner, then
 * with the parser's DateFormat, then as a long of milliseconds, and every scanner created is
 * closed in a finally block.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONScanner;
import com.alibaba.fastjson.parser.deserializer.AbstractDateDeserializer;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;

/**
 * sql.Date and sql.Timestamp 的反序列化器
 */
public class SqlDateDeserializer extends AbstractDateDeserializer {

    /**
     * Shared instances: instance yields java.sql.Date, timestampInstance yields Timestamp.
     */
    final static
    public SqlDateDeserializer instance                = new SqlDateDeserializer();
    final static
    public SqlDateDeserializer timestampInstance       = new SqlDateDeserializer(true);

    private boolean             timestampMode = false;

    public SqlDateDeserializer(){
    }

    public SqlDateDeserializer(boolean timestamp){
        timestampMode = true;
    }

    @SuppressWarnings("unchecked")
    protected <T> T castToTimestamp(final DefaultJSONParser parser, Type type, Object fieldName, Object value) {
        if (value == null) {
            return null;
        }

        // Also catches java.sql.Date and Timestamp inputs, since both extend java.util.Date; only
        // millisecond time carries over.
        if (value instanceof java.util.Date) {
            return (T) new Timestamp(((java.util.Date) value).getTime());
        }

        // Checked before Number because BigDecimal is a Number, so it goes through
        // TypeUtils.longValue rather than longValue().
        if (value instanceof BigDecimal) {
            return (T) new Timestamp(TypeUtils.longValue(((BigDecimal) value)));
        }

        if (value instanceof Number) {
            return (T) new Timestamp(((Number) value).longValue());
        }

        if (!(value instanceof String)) {
            throw new JSONException("parse error");
        }

        String strVal = (String) value;
        if (strVal.length() == 0) {
            return null;
        }

        JSONScanner dateLexer = new JSONScanner(strVal);

        long longVal;
        try {
            // Matches the shape yyyy-MM-dd HH:mm:ss. with a fraction: '-' at 4 and 7, a space at
            // 10, ':' at 13 and 16, '.' at 19, and a length above 19 so at least one fraction
            // digit follows.
            if (strVal.length() > 19 && strVal.charAt(4) == '-' && strVal.charAt(7) == '-'
                    && strVal.charAt(10) == ' ' && strVal.charAt(13) == ':'
                    && strVal.charAt(16) == ':' && strVal.charAt(19) == '.') {
                String dateFomartPattern = parser.getDateFomartPattern();
                // Timestamp.valueOf is used only when the parser still holds the default pattern
                // object and that pattern's length differs from the input's; otherwise the chain
                // below decides.
                if (dateFomartPattern.length() != strVal.length() && dateFomartPattern == JSON.DEFFAULT_DATE_FORMAT) {
                    return (T) Timestamp.valueOf(strVal);
                }
            }

            if (dateLexer.scanISO8601DateIfMatch(false)) {
                longVal = dateLexer.getCalendar().getTimeInMillis();
            } else {
                DateFormat dateFormat = parser.getDateFormat();
                try {
                    java.util.Date date = dateFormat.parse(strVal);
                    return (T) new Timestamp(date.getTime());
                } catch (ParseException e) {
                    // Last fallback: a digit string such as "1500" becomes a Timestamp 1500 ms
                    // after the epoch, while other text throws NumberFormatException after the
                    // finally closes the scanner.
                    longVal = Long.parseLong(strVal);
                }
            }
        } finally {
            dateLexer.close();
        }
        return (T) new Timestamp(longVal);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T> T cast(DefaultJSONParser parser, Type type, Object fieldName, Object value) {

        if (timestampMode) {
            return castToTimestamp(parser, type, fieldName, value);
        }

        if (value == null) {
            return null;
        }

        if (value instanceof java.util.Date) {
            return (T) new java.sql.Date(((java.util.Date) value).getTime());
        }

        if (value instanceof BigDecimal) {
            return (T) new java.sql.Date(
                    TypeUtils.longValue(((BigDecimal) value)));
        }

        if (value instanceof Number) {
            return (T) new java.sql.Date(((Number) value).longValue());
        }

        if (value instanceof String) {
            String strVal = (String) value;

            if (strVal.length() == 0) {
                return null;
            }

            JSONScanner dateLexer = new JSONScanner(strVal);
            long longVal;
            try {
                // Unlike the timestamp path, there is no fractional-seconds shortcut before the
                // ISO-8601 scan.
                if (dateLexer.scanISO8601DateIfMatch()) {
                    longVal = dateLexer.getCalendar().getTimeInMillis();
                    return (T) new java.sql.Date(longVal);
                } else {
                    DateFormat dateFormat = parser.getDateFormat();
                    try {
                        java.util.Date date = dateFormat.parse(strVal);
                        return (T) new java.sql.Date(date.getTime());
                    } catch (ParseException e) {
                        longVal = Long.parseLong(strVal);
                    }
                }
            } finally {
                dateLexer.close();
            }

            return (T) new java.sql.Date(longVal);
        }

        // Anything other than null, a Date, a number or a String is rejected, with the value in
        // the message.
        throw new JSONException("parse error : " + value);
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }

}
