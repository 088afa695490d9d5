/*
 * Holds one partentId string, read and written through a getter and setter.
 */
package com.priribex.hait.online.mvp.model.entity.information;

public class MajorParam {
    private String partentId;

    public String getPartentId() {
        return partentId;
    }

    public void setPartentId(String partentId) {
        this.partentId = partentId;
    }
}
