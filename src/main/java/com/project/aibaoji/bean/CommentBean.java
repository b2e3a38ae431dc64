/*
 * Envelope of status, msg, oK and attach around a Data page of Data1 entries. Each entry is one
 * comment or mention, with its author, the note it belongs to and, for a reply, the text it
 * answers. Every class is a getter and setter holder with no checks, and Data and Data1 are inner
 * classes that each need an enclosing instance to be created directly.
 */
package com.project.aibaoji.bean;

import java.util.List;

/**
 * Paged inbox of received comments or @-mentions.
 */
public class CommentBean {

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

    public class Data {

        private int count;
        /**
         * May be null when unset; the getter does not replace it with an empty list.
         */
        private List<Data1> data;
        private int page;
        /**
         * Stored as given; page is never checked against page_count.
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
         * replayUserId is 0 for a comment on my note, else the reply's target; replyComment is
         * the comment replied to ("" for a top-level one).
         */
        public class Data1 {

            /**
             * Kept as a String, so any sorting or date arithmetic needs the caller to parse it;
             * nothing here does.
             */
            private String addTime;
            private String comment;
            /**
             * All int ids start at 0 until set, so an unset id cannot be told apart from 0.
             */
            private int commentId;
            private String imgPath;
            private String nickname;
            private int noteId;
            private int pidOne;
            /**
             * The field and both accessors share the spelling replayUserId, so a rename has to
             * change all three together.
             */
            private int replayUserId;
            /**
             * Empty for a top-level comment, but null if never set, so readers have to handle both
             * "" and null.
             */
            private String replyComment;
            private String titlePath;
            /**
             * Also 0 until set, like the other ids.
             */
            private int userId;

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getComment() {
                return comment;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public int getCommentId() {
                return commentId;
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

            public void setPidOne(int pidOne) {
                this.pidOne = pidOne;
            }

            public int getPidOne() {
                return pidOne;
            }

            public void setReplayUserId(int replayUserId) {
                this.replayUserId = replayUserId;
            }

            public int getReplayUserId() {
                return replayUserId;
            }

            public void setReplyComment(String replyComment) {
                this.replyComment = replyComment;
            }

            public String getReplyComment() {
                return replyComment;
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
