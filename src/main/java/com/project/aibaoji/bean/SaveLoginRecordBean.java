/*
 * Envelope-only result with attach, msg, oK and status and no payload; every member is a plain
 * setter or getter.
 */
package com.project.aibaoji.bean;

/**
 * Result of saveloginrecord.do: envelope only.
 */
public class SaveLoginRecordBean {

    private String attach;
    private String msg;
    /**
     * The flag is read through getOK(), not isOK().
     */
    private boolean oK;
    private int status;

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getAttach() {
        return attach;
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
}
