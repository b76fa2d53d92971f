/*
 * Declares the cache contract for a typed OkGo request: read the cached entity, react to a
 * successful or failed response, and write an entity back with a callback.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;

public interface CacheHandler<T> {

    /**
     * 读取缓存
     *
     * @return 缓存的 CacheEntity
     */
     CacheEntity<T> getCache();

     void onSuccess(Response<T> response);

     void onError(Response<T> response);

     /**
      * 写入缓存
      *
      * @param cacheEntity 要写入缓存的实体
      */
     void writeCache(CacheEntity<T> cacheEntity, ResponseCallback<T> callback);
}
