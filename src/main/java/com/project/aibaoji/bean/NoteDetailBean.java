/*
 * Models one nested response as plain mutable objects. An outer envelope (attach, msg, oK, status)
 * wraps a Data payload, and Data groups a Note, two typed lists (ImgList and ImageTagList
 * elements), two string lists and a MnbUser profile. Every class only stores values in private
 * fields and returns them through paired setters and getters; nothing validates, copies, converts
 * or derives anything. Data and its four member types are non-static inner classes, so building
 * the tree by hand goes outer to inner, for example bean.new Data() and then data.new Note().
 * Until a setter runs, object and list fields read as null, ints as 0 and booleans as false, so a
 * reader must check for null before walking from data into note, mnbUser or any list.
 */
package com.project.aibaoji.bean;

import java.util.List;

public class NoteDetailBean {

    private String attach;
    /**
     * Null until setData runs; getData returns this same reference, so changes made through the
     * returned Data show up in this bean.
     */
    private Data data;
    private String msg;
    /**
     * Nothing here ties oK to status or msg: each holds whatever value was last set, so the two
     * can disagree and a reader sees both as given.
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

    /**
     * The accessor pair is setOK/getOK, using get rather than is for a boolean, so under JavaBeans
     * naming the property derived from it is OK, not oK.
     */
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
     * Non-static inner class: each instance holds a hidden reference to the NoteDetailBean it was
     * created from. That reference is never read here, but it means a Data cannot be created
     * without an outer bean.
     */
    public class Data {
        private List<ImageTagList> imageTagList;
        private List<ImgList> imgList;
        private Note note;
        /**
         * Plain strings with no tag id or position; they are not linked to the ImageTagList
         * entries, which carry their own tag and tagId.
         */
        private List<String> noteTagList;
        /**
         * Stored separately from note.userId and mnbUser.userId; no code here keeps the three in
         * step, so each reads as whatever its own setter received.
         */
        private int userId;
        /**
         * A boolean, while isFriend below is an int. Both are read through get-prefixed accessors
         * (getIsComment, getIsFriend), so under JavaBeans naming their properties are isComment
         * and isFriend.
         */
        private boolean isComment;
        private List<String> noteAssignList;
        private String shareUrl;
        private int isFriend;
        /**
         * A full profile record of its own type; its field set matches UserMsg.Data, but the two
         * types share no code and nothing converts one into the other.
         */
        private MnbUser mnbUser;

        /**
         * Stores the caller's list reference as is, with no copy and no null check; later changes
         * to that list, by either side, are visible through getNoteTagList, and passing null makes
         * the getter return null.
         */
        public void setNoteTagList(List<String> noteTagList) {
            this.noteTagList = noteTagList;
        }

        public List<String> getNoteTagList() {
            return noteTagList;
        }

        public void setNote(Note note) {
            this.note = note;
        }

        public Note getNote() {
            return note;
        }

        public void setIsComment(boolean isComment) {
            this.isComment = isComment;
        }

        public boolean getIsComment() {
            return isComment;
        }

        public MnbUser getMnbUser() {
            return mnbUser;
        }

        public void setMnbUser(MnbUser mnbUser) {
            this.mnbUser = mnbUser;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setIsFriend(int isFriend) {
            this.isFriend = isFriend;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public void setNoteAssignList(List<String> noteAssignList) {
            this.noteAssignList = noteAssignList;
        }

        public List<String> getNoteAssignList() {
            return noteAssignList;
        }

        /**
         * As with the other list setters, the element order is whatever the caller's list has;
         * nothing here sorts by imageId, time or any other field.
         */
        public void setImageTagList(List<ImageTagList> imageTagList) {
            this.imageTagList = imageTagList;
        }

        public List<ImageTagList> getImageTagList() {
            return imageTagList;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }

        public void setImgList(List<ImgList> imgList) {
            this.imgList = imgList;
        }

        public List<ImgList> getImgList() {
            return imgList;
        }

        /**
         * Describes one element of imageTagList: despite the List in its name, an instance holds a
         * single tag's values. Its imageId and noteId are plain ints, and nothing here checks them
         * against an ImgList entry or the note's noteId.
         */
        public class ImageTagList {

            private String addTime;
            /**
             * Kept as an unparsed String; this class never splits it into numbers or checks its
             * format.
             */
            private String coordinates;
            private int imageId;
            private int isDelete;
            private int noteId;
            private int orientation;
            private int relationId;
            private String tag;
            private int tagId;
            /**
             * An int, while addTime above is a String; neither is converted into or compared with
             * the other here.
             */
            private int time;

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setCoordinates(String coordinates) {
                this.coordinates = coordinates;
            }

            public String getCoordinates() {
                return coordinates;
            }

            public void setImageId(int imageId) {
                this.imageId = imageId;
            }

            public int getImageId() {
                return imageId;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setNoteId(int noteId) {
                this.noteId = noteId;
            }

            public int getNoteId() {
                return noteId;
            }

            public void setOrientation(int orientation) {
                this.orientation = orientation;
            }

            public int getOrientation() {
                return orientation;
            }

            public void setRelationId(int relationId) {
                this.relationId = relationId;
            }

            public int getRelationId() {
                return relationId;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getTag() {
                return tag;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public int getTagId() {
                return tagId;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public int getTime() {
                return time;
            }
        }

        /**
         * One element of imgList. path and pathIndex are independent values: setting pathIndex
         * does not reorder the list, and the list keeps the order setImgList received.
         */
        public class ImgList {

            private String addTime;
            private int flag;
            private int imageId;
            private int isDelete;
            private int noteId;
            private String path;
            private int pathIndex;
            /**
             * A String rather than a number, so any arithmetic needs parsing by the reader; the
             * empty default is null.
             */
            private String scale;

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

            public void setImageId(int imageId) {
                this.imageId = imageId;
            }

            public int getImageId() {
                return imageId;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setNoteId(int noteId) {
                this.noteId = noteId;
            }

            public int getNoteId() {
                return noteId;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getPath() {
                return path;
            }

            public void setPathIndex(int pathIndex) {
                this.pathIndex = pathIndex;
            }

            public int getPathIndex() {
                return pathIndex;
            }

            public void setScale(String scale) {
                this.scale = scale;
            }

            public String getScale() {
                return scale;
            }
        }

        /**
         * The note record itself. Its counters collectNum, commentNum and likeNum are plain ints
         * that change only through their setters, so setting likeNum does not update islike, and
         * setting islike does not update likeNum.
         */
        public class Note {

            private String addTime;
            private String address;
            private String city;
            private int collectNum;
            private int commentNum;
            private String description;
            private int flag;
            /**
             * imgPath, titlePath and videoPath are three separate strings; none is derived from
             * another, and any of them may be null while the others are set.
             */
            private String imgPath;
            /**
             * Strings rather than booleans; they are null until set, so a comparison should put a
             * non-null string on the left or check for null first.
             */
            private String iscollect;
            private String islike;
            private int likeNum;
            private String nickname;
            private int noteId;
            private String text;
            private String title;
            private String titlePath;
            private int typeId;
            private String typeName;
            /**
             * Separate from Data.userId and mnbUser.userId, with nothing here keeping them equal.
             */
            private int userId;
            private String videoPath;

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress() {
                return address;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCity() {
                return city;
            }

            public void setCollectNum(int collectNum) {
                this.collectNum = collectNum;
            }

            public int getCollectNum() {
                return collectNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDescription() {
                return description;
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

            public void setIscollect(String iscollect) {
                this.iscollect = iscollect;
            }

            public String getIscollect() {
                return iscollect;
            }

            public void setIslike(String islike) {
                this.islike = islike;
            }

            public String getIslike() {
                return islike;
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

            public void setText(String text) {
                this.text = text;
            }

            public String getText() {
                return text;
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

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getTypeName() {
                return typeName;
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

        /**
         * Holds the profile fields carried inside Data. It has the same thirty fields, in the same
         * order and with the same types, as UserMsg.Data, yet it is a distinct inner type, so
         * copying between them means calling each setter by hand.
         */
        public class MnbUser {

            /**
             * addTime (String) and addtime (int, just below) are two distinct fields whose names
             * differ only in the case of one letter, so their accessors are setAddTime/getAddTime
             * and setAddtime/getAddtime and are easy to mix up.
             */
            private String addTime;
            private String address;
            private int addtime;
            private String area;
            private int assign;
            private int assignInform;
            private String baidu;
            private String birthday;
            private String cardImgpath;
            private String cardNickname;
            private String city;
            private String code;
            private int commentInform;
            private int commentNote;
            private String description;
            private int flag;
            private String imgPath;
            private int inform;
            private int isDelete;
            private int isLogin;
            private String nickname;
            private String pass;
            private String phone;
            private String province;
            private String qq;
            private int sex;
            private String updTime;
            /**
             * An int defaulting to 0 when unset, so 0 cannot be told apart from a value that was
             * never set.
             */
            private int userId;
            private String wechatOpenid;
            private String weibo;

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress() {
                return address;
            }

            public void setAddtime(int addtime) {
                this.addtime = addtime;
            }

            public int getAddtime() {
                return addtime;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getArea() {
                return area;
            }

            public void setAssign(int assign) {
                this.assign = assign;
            }

            public int getAssign() {
                return assign;
            }

            public void setAssignInform(int assignInform) {
                this.assignInform = assignInform;
            }

            public int getAssignInform() {
                return assignInform;
            }

            public void setBaidu(String baidu) {
                this.baidu = baidu;
            }

            public String getBaidu() {
                return baidu;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setCardImgpath(String cardImgpath) {
                this.cardImgpath = cardImgpath;
            }

            public String getCardImgpath() {
                return cardImgpath;
            }

            public void setCardNickname(String cardNickname) {
                this.cardNickname = cardNickname;
            }

            public String getCardNickname() {
                return cardNickname;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCity() {
                return city;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCode() {
                return code;
            }

            public void setCommentInform(int commentInform) {
                this.commentInform = commentInform;
            }

            public int getCommentInform() {
                return commentInform;
            }

            public void setCommentNote(int commentNote) {
                this.commentNote = commentNote;
            }

            public int getCommentNote() {
                return commentNote;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDescription() {
                return description;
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

            public void setInform(int inform) {
                this.inform = inform;
            }

            public int getInform() {
                return inform;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsLogin(int isLogin) {
                this.isLogin = isLogin;
            }

            public int getIsLogin() {
                return isLogin;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNickname() {
                return nickname;
            }

            public void setPass(String pass) {
                this.pass = pass;
            }

            public String getPass() {
                return pass;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPhone() {
                return phone;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getProvince() {
                return province;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public String getQq() {
                return qq;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getSex() {
                return sex;
            }

            public void setUpdTime(String updTime) {
                this.updTime = updTime;
            }

            public String getUpdTime() {
                return updTime;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserId() {
                return userId;
            }

            public void setWechatOpenid(String wechatOpenid) {
                this.wechatOpenid = wechatOpenid;
            }

            public String getWechatOpenid() {
                return wechatOpenid;
            }

            public void setWeibo(String weibo) {
                this.weibo = weibo;
            }

            public String getWeibo() {
                return weibo;
            }
        }

    }
}
