/*
 * Holds fastjson serialize filters, starting empty. The constructor calls getGlobalInstance on
 * SerializeConfig and ParserConfig and loads the UTF-8 charset and BrowserSecure feature into
 * locals; only the filter array is kept.
 */
package unnamed;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.IOUtils;

import java.nio.charset.Charset;

public class FastJsonConfig {

    private SerializeFilter[] mSerializeFilters;

    public FastJsonConfig() {
        Charset charset = IOUtils.UTF8;
        SerializeConfig.getGlobalInstance();
        ParserConfig.getGlobalInstance();
        SerializerFeature feature = SerializerFeature.BrowserSecure;
        mSerializeFilters = new SerializeFilter[0];
    }
}
