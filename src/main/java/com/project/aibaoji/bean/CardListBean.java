/*
 * Plain data holder for a response envelope made of attach, msg, oK and status, plus a list of
 * card entries. Each entry carries a card id, detail id, image path and index, a description, a
 * delete flag and two timestamp strings. Every field is read and written only through its getter
 * and setter, with no validation or defaults beyond Java's own null, 0 and false.
 */
package com.project.aibaoji.bean;

import java.util.List;

public class CardListBean {
    private String attach;
    /**
     * Null until setData is called, because there is no empty-list default; callers must check for
     * null before iterating.
     */
    private List<Data> data;
    private String msg;
    /**
     * The boolean accessors are named getOK and setOK rather than isOK, so the bean property name
     * is OK.
     */
    private boolean oK;
    private int status;

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getAttach() {
        return attach;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean.
     */
    public List<Data> getData() {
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
     * Static, so entries can be created without an enclosing CardListBean, unlike the inner Data
     * classes of most other beans.
     */
    public static class Data {
        /**
         * Both timestamps are stored as raw strings, and nothing here parses or compares them.
         */
        private String addTime;
        private int cardId;
        private String description;
        private int detailId;
        /**
         * Stored as given; nothing here checks this index against other entries or keeps it
         * unique.
         */
        private int imgIndex;
        private String imgPath;
        /**
         * An int flag rather than a boolean, so any integer value is kept as is.
         */
        private int isDelete;
        private String updTime;

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public int getCardId() {
            return cardId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setDetailId(int detailId) {
            this.detailId = detailId;
        }

        public int getDetailId() {
            return detailId;
        }

        public void setImgIndex(int imgIndex) {
            this.imgIndex = imgIndex;
        }

        public int getImgIndex() {
            return imgIndex;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setUpdTime(String updTime) {
            this.updTime = updTime;
        }

        public String getUpdTime() {
            return updTime;
        }

    }
}
