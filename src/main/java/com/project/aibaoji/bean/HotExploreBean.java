/*
 * Unlike the other beans here, Data and Data1 are static nested classes, so entries exist without
 * any enclosing HotExploreBean. A Data1 holds nothing but a tag title. The paging ints are stored
 * as given and never checked against the size of the list.
 */
package com.project.aibaoji.bean;

import java.util.List;

/**
 * Paged list of hot tags.
 */
public class HotExploreBean {

    private String attach;
    private Data data;
    private String msg;
    private boolean oK;
    private int status;

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getAttach() {
        return attach;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setOK(boolean oK) {
        this.oK = oK;
    }

    public boolean getOK() {
        return oK;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Static, like Data1, because the search history builds entries with new Data.Data1().
     */
    public static class Data {

        private int count;
        /**
         * null until set; the getter returns it unchanged, so callers building entries locally
         * must supply a list themselves.
         */
        private List<Data1> data;
        private int page;
        /**
         * Not compared with page anywhere in this class.
         */
        private int page_count;

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setData(List<Data1> data) {
            this.data = data;
        }

        public List<Data1> getData() {
            return data;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public int getPage_count() {
            return page_count;
        }

        /**
         * Data1 does not override equals or hashCode, so two entries with the same title are still
         * distinct objects in lists and sets.
         */
        public static class Data1 {

            /**
             * null in a newly built entry until setTagTitle is called.
             */
            private String tagTitle;

            public void setTagTitle(String tagTitle) {
                this.tagTitle = tagTitle;
            }

            public String getTagTitle() {
                return tagTitle;
            }
        }
    }
}
