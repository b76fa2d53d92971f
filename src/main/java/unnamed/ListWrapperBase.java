/*
 * Fixes BaseListValue's two type parameters to the same T and passes the entry list to it.
 */
package unnamed;

import java.util.List;

abstract class ListWrapperBase<T> extends BaseListValue<T, T> {
    ListWrapperBase(List<? extends ListEntry<T>> entries) {
        super(entries);
    }
}
