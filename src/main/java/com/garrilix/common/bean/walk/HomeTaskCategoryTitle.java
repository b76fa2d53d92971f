/*
 * Holds the heading shown over a group of task rows, wrapped as the outer object's Data with a
 * single text field.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** A title over a group of task rows. */
public class HomeTaskCategoryTitle {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
