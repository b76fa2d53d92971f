/*
 * Creates one T lazily from the argument of the first get, using double-checked locking; later
 * arguments are ignored, and creator is dropped after use.
 */
package com.garrilix.common.utils

/**
 * 单例模式
 *
 * 泛型  T 为单例类;A 参数。
 */
open class SingletonHolder<T, A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator


    @Volatile
    private var value: T? = null

    fun get(arg: A): T {
        val i: T? = value
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val temp: T? = value
            if (temp != null) {
                temp
            } else {
                val created = creator!!(arg)
                value = created
                // Cleared so the lambda and whatever it captures can be collected.
                creator = null
                created
            }
        }
    }
}
