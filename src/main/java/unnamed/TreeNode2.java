package unnamed;

import java.util.List;

/**
 * Representing a node among others in tree structure
 */
public interface TreeNode2 {
    /**
     * get the name of name
     *
     * @return the name
     */
    String getName();

    /**
     * ingest a list of other nodes linked from this node and a list other nodes
     * this node links to.
     *
     * @param in  indicating in edges list
     * @param out indicating out edges list
     */
    void link(List<TreeNode2> in, List<TreeNode2> out);

}
