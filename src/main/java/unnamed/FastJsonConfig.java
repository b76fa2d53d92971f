package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.Charset;

public class FastJsonConfig {

    private com.alibaba.fastjson.serializer.u1fae[] mSerializeFilters;

    public FastJsonConfig() {
        Charset charset = CharsetConstants.UTF8;
        com.alibaba.fastjson.serializer.u1b9a.ᆾ();
        com.alibaba.fastjson.parser.u8b9.ↀ();
        SerializerFeature feature = SerializerFeature.BrowserSecure;
        // Starts with an empty filter array, so the field is never null after construction.
        mSerializeFilters = new com.alibaba.fastjson.serializer.u1fae[0];
    }
}
