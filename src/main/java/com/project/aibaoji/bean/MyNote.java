/*
 * Holds one paged note-list response: an envelope of attach, msg, oK and status around a single
 * Data page, whose data list carries one Data1 per note. Every member is a plain setter or getter
 * with no checks or derived values, so a field that is never set stays null, false or 0.
 */
package com.project.aibaoji.bean;

import java.util.List;

/**
 * Paged note list; each entry is a Data1, a sibling of Data.
 */
public class MyNote {

    private String attach;
    private Data data;
    private String msg;
    /**
     * The accessor pair is setOK and getOK rather than isOK, so callers must read this flag
     * through getOK().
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
     * Data is a non-static inner class, so creating one needs an enclosing MyNote instance, as in
     * myNote.new Data().
     */
    public class Data {

        /**
         * count, page and page_count are kept exactly as given; nothing here checks that page lies
         * within page_count or that the list's size matches count.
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
         * The list is stored by reference and not copied, so later changes the caller makes to it
         * show through getData().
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
    }

    /**
     * One note in a list. imgPath is the author's avatar, titlePath the cover image; a
     * non-empty videoPath marks a video note.
     */
    public class Data1 {

        private String imgPath;
        private int likeNum;
        private String nickname;
        /**
         * noteId and userId are ints, so an entry whose ids were never set reads 0 rather than
         * null.
         */
        private int noteId;
        private String title;
        private String titlePath;
        private int userId;
        private String videoPath;

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getLikeNum() {
            return likeNum;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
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

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getVideoPath() {
            return videoPath;
        }
    }
}
