/*
 * Wraps a single encrypted MMKV instance, opened under a fixed ID, that stores and reads primitive
 * and string values by key. MMKV must be initialized before this object is first accessed.
 */
package unnamed

import com.tencent.mmkv.MMKV

object MmkvStore {
    private val mmkv:MMKV? = MMKV.mmkvWithID("MyID", 1, "YOUR_CRYPT_KEY")
    /**
     * Throws if the instance is null, whereas encodeInt and encodeLong skip the write in that
     * case.
     */
    fun encodeString(key:String,value:String){
       mmkv!!.encode(key,value)
    }
    fun encodeInt(key: String, value: Int) {
        mmkv?.encode(key,value)
    }
    fun encodeLong(key: String, value: Long) {
        mmkv?.encode(key,value)
    }
    fun decodeInt(key: String, defaultValue: Int=0) = mmkv!!.decodeInt(key, defaultValue)
    fun decodeLong(key:String, defaultValue: Long=0L)=mmkv!!.decodeLong(key, defaultValue)
    fun decodeBool(key: String, default: Boolean = false) = mmkv!!.decodeBool(key, default)
    fun encodeBool(key: String,value: Boolean) {
        mmkv!!.encode(key, value)
    }
    fun encodeDouble(key: String,value: Double) {
        mmkv!!.encode(key, value)
    }
    /**
     * The string template turns a null result from MMKV into the text "null" instead of returning
     * null.
     */
    fun decodeString(key: String, defaultValue: String = "") =
        "${mmkv!!.decodeString(key, defaultValue)}"

}
