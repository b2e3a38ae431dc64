/*
 * Models a response whose payload is one profile record: an envelope (attach, msg, oK, status)
 * wraps a single Data object rather than a list. Data has thirty private fields, each with a
 * setter that stores the value as given and a getter that returns it. Nothing is validated or
 * derived, so unset fields read as null, 0 or false.
 */
package com.project.aibaoji.bean;

/**
 * Same envelope fields as NoteDetailBean and NoteplBean; data here is one user's record.
 */
public class UserMsg {

    private String attach;
    /**
     * Null until setData runs; getData returns the stored reference, so edits through it change
     * this UserMsg.
     */
    private Data data;
    private String msg;
    private boolean oK;
    /**
     * Kept apart from oK and msg; no code here sets one from another.
     */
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
     * Non-static inner class, so it is created with userMsg.new Data(). It has the same fields,
     * order and types as NoteDetailBean.Data.MnbUser, but the two types share no code and nothing
     * converts one into the other.
     */
    public class Data{

        /**
         * addTime (String) and addtime (int) are distinct fields differing only in one letter's
         * case; their accessors setAddTime and setAddtime are easy to confuse.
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
        /**
         * flag, inform, isDelete and isLogin are ints rather than booleans; each defaults to 0
         * when unset, which cannot be told apart from an explicit 0.
         */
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
         * An int defaulting to 0, so a record whose setUserId never ran reads as userId 0.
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
