/*
 * Holds one entry from the school list: two ids plus short and full names, each with a getter and
 * setter.
 */
package com.priribex.hait.online.mvp.model.entity.information;

/**
 * Field names keep their capital letters because a reflection-based JSON converter matches them to
 * response keys exactly.
 */
public class MajorInfo {
    private String DepartmentId;
    private String ShortName;
    private String OrganizeId;
    private String FullName;

    /**
     * The no-argument constructor lets a converter create an instance before it fills the fields.
     */
    public MajorInfo() {
    }

    /**
     * Sets only OrganizeId and FullName, and DepartmentId and ShortName stay null.
     */
    public MajorInfo(String organizeId, String fullName) {
        OrganizeId = organizeId;
        FullName = fullName;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    public String getOrganizeId() {
        return OrganizeId;
    }

    public void setOrganizeId(String OrganizeId) {
        this.OrganizeId = OrganizeId;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }
}
