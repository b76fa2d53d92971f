/*
 * Navigates to a route string through the RouterService instance's builder.
 */
package unnamed

/**
 * 路由跳转封装
 */
object RouterHelper {
    fun navigate(router: String) {
        RouterService.getInstance().apply {
            build(router).navigation()
        }
    }
}
