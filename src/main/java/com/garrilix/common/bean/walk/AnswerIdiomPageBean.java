package com.garrilix.common.bean.walk;

import java.util.List;

/** One idiom question: its number, the idiom with its missing character as "_", the choices and the gold for a right answer. */
public class AnswerIdiomPageBean {
    private int page;
    private String idiom;
    private int gold;
    private List<OptionBean> options;

    public int getPage() {
        return page;
    }

    public String getIdiom() {
        return idiom;
    }

    public int getGold() {
        return gold;
    }

    public List<OptionBean> getOptions() {
        return options;
    }

    public static class OptionBean {
        private String id;
        private String word;

        public String getId() {
            return id;
        }

        public String getWord() {
            return word;
        }
    }
}
