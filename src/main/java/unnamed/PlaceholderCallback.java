/*
 * Declares an empty class that joins the shown base class and interface.
 */
package unnamed;

import com.bytedance.sdk.dp.host.core.base.u1634;
import com.bytedance.sdk.dp.host.core.base.uda5;

class PlaceholderCallback extends uda5<Object> implements u1634 {
    
}
