/*
 * Holds one province-list response: the envelope fields plus a List of Data, each pairing a name
 * with an int provinceId. Values pass through unchanged; nothing is checked or copied.
 */
package com.project.aibaoji.bean;

import java.util.List;

/**
 * Provinces; data is the list itself.
 */
public class ProvinceBean {

    private String attach;
    /**
     * The list is stored by reference, so changes made to it after setData show through getData().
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

    /**
     * provinceId is the division code sent to getcity.do.
     */
    public class Data {

        private String name;
        /**
         * Kept as an int, so an unset id reads 0.
         */
        private int provinceId;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getProvinceId() {
            return provinceId;
        }
    }
}
