/*
 * Describes one idiom as parallel lists of characters and grid cells, with each cell carrying its
 * own state flags. The setters keep the list references they are given, so later changes to those
 * lists show through the bean.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

/** One idiom of a level: its characters and the grid cells they sit in, in order. */
public class IdiomCharsBean {
    private List<String> chars;
    private List<GridsBean> grids;
    /**
     * The idiom's own complete flag is stored apart from each GridsBean.complete, and nothing here
     * keeps the two in step.
     */
    private boolean complete;
    private boolean hasSpace;

    public List<String> getChars() {
        return chars;
    }

    public void setChars(List<String> chars) {
        this.chars = chars;
    }

    public List<GridsBean> getGrids() {
        return grids;
    }

    public void setGrids(List<GridsBean> grids) {
        this.grids = grids;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isHasSpace() {
        return hasSpace;
    }

    public void setHasSpace(boolean hasSpace) {
        this.hasSpace = hasSpace;
    }

    /** A grid cell: its index on the 9×9 grid (id), the character shown, and for a blank (space) the character it needs. */
    public static class GridsBean {
        private int id;
        private String idiom;
        private String rightKey;
        private boolean space;
        private boolean select;
        private boolean complete;
        private boolean showAnim;

        /**
         * A cell built here starts with id 0, null strings and showAnim false, which is not the
         * state resetBean leaves (id -1, empty strings, showAnim true).
         */
        public GridsBean() {
        }

        /**
         * Sets only the id; both strings stay null and every flag stays false, showAnim included.
         */
        public GridsBean(int id) {
            this.id = id;
        }

        /** Back to an unused cell, as before a new level is laid out. */
        public void resetBean() {
            // -1 differs from any non-negative grid index, so a reset cell cannot be mistaken for
            // a placed one.
            id = -1;
            // Empty strings rather than null, so code reading idiom or rightKey after a reset
            // needs no null check.
            idiom = "";
            rightKey = "";
            space = false;
            select = false;
            complete = false;
            showAnim = true;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdiom() {
            return idiom;
        }

        public void setIdiom(String idiom) {
            this.idiom = idiom;
        }

        public String getRightKey() {
            return rightKey;
        }

        public void setRightKey(String rightKey) {
            this.rightKey = rightKey;
        }

        public boolean isSpace() {
            return space;
        }

        public void setSpace(boolean space) {
            this.space = space;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public boolean isShowAnim() {
            return showAnim;
        }

        public void setShowAnim(boolean showAnim) {
            this.showAnim = showAnim;
        }
    }
}
