/*
 * Models a paged list of comment entries as plain mutable objects. An envelope (attach, msg, oK,
 * status) wraps Data, which carries count, page, page_count and the list of Data1 entries. Each
 * Data1 can carry a list of ChildComment entries, and ChildComment repeats Data1's fields except
 * that its own childComment is a List<String>, so typed nesting stops after two levels. Values are
 * only stored and returned: count, page and page_count are never checked against each other or
 * against the list's size.
 */
package com.project.aibaoji.bean;

import java.util.List;

public class NoteplBean {

    private String attach;
    private Data data;
    private String msg;
    /**
     * Independent of status and msg; each keeps the last value set, and getOK/setOK give a
     * JavaBeans property named OK.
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
     * Non-static inner class of NoteplBean; it shares only its simple name with
     * NoteDetailBean.Data, so which one a caller gets depends on its import or qualified name.
     */
    public class Data {

        /**
         * Not derived from data.size(): a Data whose list holds 3 entries reports whatever count
         * was set, or 0 if setCount never ran.
         */
        private int count;
        private List<Data1> data;
        private int page;
        /**
         * The underscore in the name carries into the accessors, setPage_count and getPage_count.
         */
        private int page_count;

        /**
         * Stores the caller's list reference without copying; with no call it stays null rather
         * than empty.
         */
        public void setData(List<Data1> data) {
            this.data = data;
        }

        public List<Data1> getData() {
            return data;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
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
     * Declared directly inside NoteplBean, not inside Data, so it is created with bean.new Data1()
     * even though its instances are held in Data's list.
     */
    public class Data1 {

        private String addTime;
        /**
         * Null until set; each element is a ChildComment, which belongs to Data1 and so needs a
         * Data1 instance to be created.
         */
        private List<ChildComment> childComment;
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
         * pid and pidOne are plain ints; nothing here links them to the commentId of any other
         * entry or checks that such an entry exists.
         */
        private int pid;
        private int pidOne;
        private int replyUserId;
        /**
         * Underscored names give accessors getReply_img_path and getReply_nickname, unlike the
         * camel-case imgPath and nickname beside them.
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

        public void setChildComment(List<ChildComment> childComment) {
            this.childComment = childComment;
        }

        public List<ChildComment> getChildComment() {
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

        /**
         * Inner class of Data1, so creating one by hand takes data1.new ChildComment(), and that
         * Data1 in turn needs a NoteplBean.
         */
        public class ChildComment {

            private String addTime;
            /**
             * Typed as List<String>, unlike Data1's List<ChildComment>, so a ChildComment cannot
             * hold further ChildComment objects.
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
            private int pid;
            private int pidOne;
            private int replyUserId;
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
    }
}
