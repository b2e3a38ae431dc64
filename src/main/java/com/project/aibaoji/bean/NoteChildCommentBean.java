/*
 * Data holder for a paged comment-thread response: the envelope wraps a Data block that carries
 * paging counters, one NoteComment and a list of Data1 entries. NoteComment and Data1 declare the
 * same seventeen fields with the same types, but they are distinct types, so code handling both
 * needs separate paths or copying. All nested classes are non-static inner classes, so a
 * NoteComment or Data1 holds a reference to its enclosing Data, which in turn holds one to the
 * outer bean. No field is validated, and unset ints read as 0.
 */
package com.project.aibaoji.bean;

import java.util.List;

public class NoteChildCommentBean {
    private String attach;
    /**
     * Null until setData is called.
     */
    private Data data;
    private String msg;
    /**
     * Boolean accessors are named getOK and setOK rather than isOK.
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
     * Inner class: creating one needs an outer instance, written as bean.new Data().
     */
    public class Data {
        /**
         * Shares its name with the outer bean's data field but has a different type: the outer
         * getData returns this Data, and this getData returns the Data1 list.
         */
        private List<Data1> data;
        /**
         * count, page and page_count are stored independently, and nothing here keeps them
         * consistent with each other or with the size of the list.
         */
        private int count;
        /**
         * Null when absent, independent of whether the Data1 list is empty.
         */
        private NoteComment noteComment;
        private int page;
        /**
         * The snake_case name carries over to the accessors getPage_count and setPage_count, so
         * renaming the field means renaming both of them as well.
         */
        private int page_count;

        public void setData(List<Data1> data) {
            this.data = data;
        }

        /**
         * Returns the stored list reference itself, or null if it was never set.
         */
        public List<Data1> getData() {
            return data;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setNoteComment(NoteComment noteComment) {
            this.noteComment = noteComment;
        }

        public NoteComment getNoteComment() {
            return noteComment;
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
         * Nested two levels deep, so constructing one needs a Data instance, written as data.new
         * NoteComment().
         */
        public class NoteComment {
            /**
             * Timestamp kept as a raw string; nothing here parses it.
             */
            private String addTime;
            /**
             * Entries are plain strings, not comment objects, so any structure inside them is not
             * parsed here.
             */
            private List<String> childComment;
            private String comment;
            /**
             * Defaults to 0 until set, so 0 is indistinguishable from a missing id.
             */
            private int commentId;
            /**
             * Any integer is accepted, with no range check.
             */
            private int grade;
            private String imgPath;
            /**
             * Stored as given; nothing here checks it against the entry's position in any list.
             */
            private int index;
            /**
             * An int flag rather than a boolean, so any value is kept as is.
             */
            private int isDelete;
            private String nickname;
            private int noteId;
            private int num;
            /**
             * pid and pidOne are separate ints that both default to 0, and neither is checked
             * against commentId.
             */
            private int pid;
            private int pidOne;
            /**
             * Defaults to 0 when the comment has no reply target set.
             */
            private int replyUserId;
            /**
             * The snake_case field and its accessors getReply_img_path and setReply_img_path must
             * be renamed together to keep the property name consistent.
             */
            private String reply_img_path;
            /**
             * Null when never set, independent of whether replyUserId is 0.
             */
            private String reply_nickname;
            private int userId;


            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setChildComment(List<String> childComment) {
                this.childComment = childComment;
            }

            /**
             * Returns the stored list reference itself, so changes through it alter this comment.
             */
            public List<String> getChildComment() {
                return childComment;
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

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public int getGrade() {
                return grade;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public int getIndex() {
                return index;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getIsDelete() {
                return isDelete;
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

            public void setNum(int num) {
                this.num = num;
            }

            public int getNum() {
                return num;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getPid() {
                return pid;
            }

            public void setPidOne(int pidOne) {
                this.pidOne = pidOne;
            }

            public int getPidOne() {
                return pidOne;
            }

            public void setReplyUserId(int replyUserId) {
                this.replyUserId = replyUserId;
            }

            public int getReplyUserId() {
                return replyUserId;
            }

            public void setReply_img_path(String reply_img_path) {
                this.reply_img_path = reply_img_path;
            }

            public String getReply_img_path() {
                return reply_img_path;
            }

            public void setReply_nickname(String reply_nickname) {
                this.reply_nickname = reply_nickname;
            }

            public String getReply_nickname() {
                return reply_nickname;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserId() {
                return userId;
            }
        }

        /**
         * Field-for-field the same as NoteComment, yet a separate type, so a change to either
         * class is not reflected in the other and instances cannot be assigned across.
         */
        public class Data1 {
            private String addTime;
            /**
             * As in NoteComment, each entry is a plain string and is not parsed here.
             */
            private List<String> childComment;
            private String comment;
            private int commentId;
            private int grade;
            private String imgPath;
            private int index;
            private int isDelete;
            private String nickname;
            private int noteId;
            private int num;
            /**
             * Like pidOne, this defaults to 0, so an unset value and a real value of 0 look the
             * same.
             */
            private int pid;
            private int pidOne;
            private int replyUserId;
            /**
             * Snake_case like its accessors; rename the field, getter and setter together.
             */
            private String reply_img_path;
            private String reply_nickname;
            private int userId;

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setChildComment(List<String> childComment) {
                this.childComment = childComment;
            }

            /**
             * Returns the stored list reference itself, or null if it was never set.
             */
            public List<String> getChildComment() {
                return childComment;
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

            /**
             * Returns 0 when no id was set.
             */
            public int getCommentId() {
                return commentId;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public int getGrade() {
                return grade;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public int getIndex() {
                return index;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getIsDelete() {
                return isDelete;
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

            public void setNum(int num) {
                this.num = num;
            }

            public int getNum() {
                return num;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getPid() {
                return pid;
            }

            public void setPidOne(int pidOne) {
                this.pidOne = pidOne;
            }

            public int getPidOne() {
                return pidOne;
            }

            public void setReplyUserId(int replyUserId) {
                this.replyUserId = replyUserId;
            }

            public int getReplyUserId() {
                return replyUserId;
            }

            public void setReply_img_path(String reply_img_path) {
                this.reply_img_path = reply_img_path;
            }

            public String getReply_img_path() {
                return reply_img_path;
            }

            public void setReply_nickname(String reply_nickname) {
                this.reply_nickname = reply_nickname;
            }

            public String getReply_nickname() {
                return reply_nickname;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * Returns 0 until setUserId has been called.
             */
            public int getUserId() {
                return userId;
            }

        }

    }
}
