/*
 * Data holder for a response envelope whose Data describes a single album: its owner, title, cover
 * image, photo count, access and forbidden flags, and timestamps. Data is a non-static inner
 * class, so each instance holds a reference to an enclosing NewAlbumBean. Every field is stored
 * exactly as set, with no checks.
 */
package com.project.aibaoji.bean;

public class NewAlbumBean {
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
     * Creating one in code needs an enclosing instance, written as bean.new Data().
     */
    public class Data {
        /**
         * Any int is accepted, and 0 is both the default and a possible value.
         */
        private int accessAuthority;
        /**
         * This string is separate from the long addtime below, whose name differs only in letter
         * case.
         */
        private String addTime;
        /**
         * Declared long, unlike the int addtime in LoginUserCode, so it holds values past int's
         * maximum of 2,147,483,647 without overflow.
         */
        private long addtime;
        private int cardId;
        /**
         * An int flag with no range check; the default is 0.
         */
        private int forbidden;
        private int isDelete;
        private String nickname;
        /**
         * Stored as given; nothing here keeps it in step with any actual list of photos.
         */
        private int photoNum;
        private String title;
        private String titleImg;
        private String updTime;
        /**
         * Defaults to 0 until set, like cardId above.
         */
        private int userId;

        public void setAccessAuthority(int accessAuthority) {
            this.accessAuthority = accessAuthority;
        }

        public int getAccessAuthority() {
            return accessAuthority;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAddTime() {
            return addTime;
        }

        /**
         * Takes a long, so passing an int widens without loss.
         */
        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public long getAddtime() {
            return addtime;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public int getCardId() {
            return cardId;
        }

        public void setForbidden(int forbidden) {
            this.forbidden = forbidden;
        }

        public int getForbidden() {
            return forbidden;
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

        public void setPhotoNum(int photoNum) {
            this.photoNum = photoNum;
        }

        public int getPhotoNum() {
            return photoNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public String getTitleImg() {
            return titleImg;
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

    }
}
