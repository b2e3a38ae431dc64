/*
 * Envelope whose data is a List of Data entries, each carrying only a name. Data is an inner
 * class, so creating one directly needs an enclosing CityBean, and getData returns null if the
 * list was never set.
 */
package com.project.aibaoji.bean;

import java.util.List;

/**
 * Cities of one province; data is the list itself.
 */
public class CityBean {

    private String attach;
    /**
     * Unlike the paged beans there is no wrapper with count or page; callers iterate this list
     * directly.
     */
    private List<Data> data;
    private String msg;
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

    public class Data {

        /**
         * null until set; nothing here substitutes an empty name.
         */
        private String name;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
