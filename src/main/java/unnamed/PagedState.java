/*
 * Holds one PageInfo with the current page, total and size as plain ints. pageInfo stays null
 * until it is set, and the PageInfo fields start at 0 with no checks on their values.
 */
package unnamed;

public class PagedState {
    private PageInfo pageInfo;

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class PageInfo {
        private int current;
        private int total;
        private int size;

        public int getTotal() {
            return total;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }

        public int getCurrent() {
            return current;
        }
    }
}
