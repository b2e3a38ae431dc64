/*
 * Plain holder with one getter and setter per field and no other logic, so any value, including a
 * null list, passes through unchanged. The envelope carries status, msg, oK and attach; Data holds
 * one page, its Data1 cards and the cardAmount and photoAmount totals.
 */
package com.project.aibaoji.bean;

import java.util.List;

/**
 * Paged list of cards, with the totals of cards and photos.
 */
public class CardBean {

    private String attach;
    private Data data;
    private String msg;
    /**
     * The accessors are named getOK and setOK, so any code that maps by accessor name must use
     * that spelling.
     */
    private boolean oK;
    /**
     * 0 until set, so an unset bean can never equal a real status code.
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
     * Data is an inner, non-static class, so creating one directly needs a CardBean instance
     * (cardBean.new Data()); HotExploreBean makes its Data static so that entries can be created
     * on their own.
     */
    public class Data {

        private int cardAmount;
        private int count;
        /**
         * May be null if it was never set; the getter returns it without any fallback.
         */
        private List<Data1> data;
        private int page;
        /**
         * Stored exactly as given; nothing here checks page against page_count.
         */
        private int page_count;
        private int photoAmount;

        public void setCardAmount(int cardAmount) {
            this.cardAmount = cardAmount;
        }

        public int getCardAmount() {
            return cardAmount;
        }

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

        public void setPhotoAmount(int photoAmount) {
            this.photoAmount = photoAmount;
        }

        public int getPhotoAmount() {
            return photoAmount;
        }

        /**
         * One card (album). accessAuthority: 1 public, 2 secret, 3 visible to some, 4 hidden from some.
         */
        public class Data1 {

            /**
             * Kept as a plain int with no range check, so values outside 1 to 4 pass through
             * unchanged, and an unset value reads as 0.
             */
            private int accessAuthority;
            /**
             * An unset id reads as 0, the same as an id of 0.
             */
            private int cardId;
            private int photoNum;
            private String title;
            private String titleImg;

            public void setAccessAuthority(int accessAuthority) {
                this.accessAuthority = accessAuthority;
            }

            public int getAccessAuthority() {
                return accessAuthority;
            }

            public void setCardId(int cardId) {
                this.cardId = cardId;
            }

            public int getCardId() {
                return cardId;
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
        }
    }
}
