/*
 * Holds one server response carrying a user's counters. The outer fields form an envelope of
 * status code, success flag, message and attach text, and the nested Data object carries the
 * counts. Every field is reached only through its plain setter and getter, with no checks or
 * derived values, so whatever is set is returned unchanged. MyFragmentContract.Model.getusernum
 * yields this type, and MyFragmentContract.View.getusernumSuccess receives it.
 */
package com.project.aibaoji.bean;

public class UserNumBean {

    /**
     * data : {"attentionNum":0,"cardNum":11,"collectNum":0,"fansNum":0,"likeNum":0,"noteNum":0,"numId":30,"userId":166}
     * attach :
     * oK : true
     * msg :
     * status : 200
     */

    private Data data;
    private String attach;
    /**
     * The field is named oK, matching the key in the sample response, so its accessors are setOK
     * and getOK rather than an isOK-style getter.
     */
    private boolean oK;
    private String msg;
    private int status;

    public void setData(Data data) {
        this.data = data;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setOK(boolean oK) {
        this.oK = oK;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null until setData has been called, since an object field has no other default.
     */
    public Data getData() {
        return data;
    }

    public String getAttach() {
        return attach;
    }

    public boolean getOK() {
        return oK;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A non-static inner class, so creating one with new from outside needs an enclosing
     * UserNumBean instance. Every counter is an int that reads 0 until set.
     */
    public class Data {
        /**
         * attentionNum : 0
         * cardNum : 11
         * collectNum : 0
         * fansNum : 0
         * likeNum : 0
         * noteNum : 0
         * numId : 30
         * userId : 166
         */

        private int attentionNum;
        private int cardNum;
        private int collectNum;
        private int fansNum;
        private int likeNum;
        private int noteNum;
        /**
         * numId and userId are separate identifiers (30 and 166 in the sample), so one cannot
         * stand in for the other.
         */
        private int numId;
        private int userId;

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public void setCardNum(int cardNum) {
            this.cardNum = cardNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public void setNoteNum(int noteNum) {
            this.noteNum = noteNum;
        }

        public void setNumId(int numId) {
            this.numId = numId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public int getCardNum() {
            return cardNum;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getNoteNum() {
            return noteNum;
        }

        public int getNumId() {
            return numId;
        }

        public int getUserId() {
            return userId;
        }
    }
}
