/*
 * Declares an abstract search over a list that maps an Int key to an Int result.
 */
package unnamed

abstract class AbstractSearch<T> {
  /**
   * 查找
   */
  abstract fun search(src:List<T>, key:Int):Int

  /**
   * 查找位置
   */
  fun indexFor(start:Int ): Int = throw NullPointerException()
}
