/*
 * Declares a private, open subclass of BaseLoginHelper with no members.
 */
package unnamed

private open class LoginHelper : BaseLoginHelper()
