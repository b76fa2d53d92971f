/*
 * Lets implementers report an integer item type through a read-only property.
 */
package unnamed

interface ItemTypeProvider {
    val itemType: Int
}
