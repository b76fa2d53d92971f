/*
 * File-private open subclass of BaseModel that adds no members.
 */
package unnamed

private open class Wrapper : BaseModel()
