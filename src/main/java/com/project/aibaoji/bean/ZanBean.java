/*
 * Holds one paged inbox response: the envelope fields around a Data page, whose list carries one
 * Data1 per received like or collect. Data1 is nested inside Data, which is nested inside ZanBean,
 * all as non-static inner classes. Every member only stores or returns a value.
 */
package com.project.aibaoji.bean;

import java.util.List;

/**
 * Paged inbox of received likes or collects.
 */
public class ZanBean {

    private String attach;
    private Data data;
    private String msg;
    /**
     * The accessor pair is setOK and getOK rather than isOK.
     */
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
     * Data is a non-static inner class; creating one needs an enclosing ZanBean, as in zanBean.new
     * Data().
     */
    public class Data {

        /**
         * count, page and page_count are stored as given; nothing checks that page is within
         * page_count or that the list size equals count.
         */
        private int count;
        private List<Data1> data;
        private int page;
        private int page_count;

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        /**
         * The list is kept by reference and not copied.
         */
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
         * One like or collect received: the user who made it and the note's cover.
         */
        public class Data1 {

            /**
             * addTime is held as a String and never parsed, so its format is whatever text was
             * set.
             */
            private String addTime;
            /**
             * flag is stored and returned unchanged; nothing here interprets its values.
             */
            private int flag;
            private String imgPath;
            private String nickname;
            /**
             * An int, so an entry whose noteId was never set reads 0.
             */
            private int noteId;
            private String titlePath;
            private int userId;

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public int getFlag() {
                return flag;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNoteId(int noteId) {
                this.noteId = noteId;
            }

            public int getNoteId() {
                return noteId;
            }

            public void setTitlePath(String titlePath) {
                this.titlePath = titlePath;
            }

            public String getTitlePath() {
                return titlePath;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserId() {
                return userId;
            }
        }
    }
}
