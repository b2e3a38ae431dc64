/*
 * Holds one note-type list response: the envelope fields plus a List of Data entries, each pairing
 * a title with a typeId. Nothing is validated or sorted here, so the list keeps whatever order it
 * was set in.
 */
package com.project.aibaoji.bean;

import java.util.List;

/**
 * Note types; data is the list itself, in display order.
 */
public class NoteTab {

    private String attach;
    /**
     * The list is kept by reference; edits to the caller's list are seen by later getData() calls.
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
     * Data is a non-static inner class and needs an enclosing NoteTab instance to be created.
     */
    public class Data {

        private String title;
        private int typeId;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
