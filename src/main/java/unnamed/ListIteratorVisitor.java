/*
 * Callback that receives a ListIterator over TreeNode2 values to walk through.
 */
package unnamed;

import java.util.ListIterator;

interface ListIteratorVisitor {
    void iterate(ListIterator<TreeNode2> iterator);
}
