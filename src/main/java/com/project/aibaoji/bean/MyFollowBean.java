/*
 * Envelope whose data holds a page of Data1 users and whose attach is a List of Attach users. Both
 * types carry imgPath, nickname and userId, and only Data1 adds flag. All the classes are plain
 * holders, and Data, Data1 and Attach are inner classes that need an enclosing instance to be
 * created directly.
 */
package com.project.aibaoji.bean;

import java.util.List;

/**
 * Paged list of users. Unlike the other beans, attach is a list of suggested users.
 */
public class MyFollowBean {

    /**
     * Because attach is a list here, code written for the String attach of the other beans does
     * not fit; it may be null or empty regardless of what data holds.
     */
    private List<Attach> attach;
    private Data data;
    private String msg;
    private boolean oK;
    private int status;

    public void setAttach(List<Attach> attach) {
        this.attach = attach;
    }

    public List<Attach> getAttach() {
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

    public class Data {

        private int count;
        /**
         * May be null when unset; nothing here substitutes an empty list.
         */
        private List<Data1> data;
        private int page;
        /**
         * Stored as given; nothing here keeps page within page_count.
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
         * flag is 1 for a mutual follow, else 0.
         */
        public class Data1 {

            /**
             * 0 until set, which reads the same as not mutual.
             */
            private int flag;
            private String imgPath;
            private String nickname;
            /**
             * 0 until set, the same as a real id of 0.
             */
            private int userId;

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

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserId() {
                return userId;
            }
        }
    }

    /**
     * A suggested user to follow, sent in attach by getmyattentionall.do.
     */
    public class Attach {

        /**
         * Attach has the same three fields as Data1 but no flag, so suggested users carry no
         * follow state.
         */
        private String imgPath;
        private String nickname;
        /**
         * 0 until set, like the ids in Data1.
         */
        private int userId;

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

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }
    }
}
