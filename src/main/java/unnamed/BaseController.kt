package unnamed

/**
 * 各方法均直接抛出 NullPointerException
 */
open class BaseController {
    /**
     * 更新状态
     * @param state Int
     */
    fun setState(state: Int) {
        // These methods are final, so a subclass keeps this throwing behaviour and cannot override
        // it.
        throw NullPointerException()
    }

    /**
     * 控制的数据
     */
    fun getData(): AbstractBase {
        throw NullPointerException()
    }

    /**
     * 是否准备完成
     * @return Boolean
     */
    fun isReady(): Boolean {
        throw NullPointerException()
    }

    /**
     * 释放
     */
    fun release(){
        throw NullPointerException()
    }

    /**
     * 暂停
     */
    fun pause(){
        throw NullPointerException()
    }
}
