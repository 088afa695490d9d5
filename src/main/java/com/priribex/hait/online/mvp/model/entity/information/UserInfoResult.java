/*
 * Holds a member profile as plain data: ids, names, student number, email, url, and college,
 * major, class and dormitory details. Each field has one getter and setter that do no validation
 * and derive nothing.
 */
package com.priribex.hait.online.mvp.model.entity.information;

/**
 * Field names use snake_case with a memb_ prefix, and the accessors repeat those names. Renaming a
 * field without its accessors breaks callers, and a reflection-based JSON converter would match
 * keys to these exact names.
 */
public class UserInfoResult {
    /**
     * class_name, college_name and major_name sit beside memb_classes, memb_college and
     * memb_major. Each is a separate string, and nothing here keeps the pairs consistent.
     */
    private String class_name;
    private String college_name;
    private String major_name;
    private String memb_classes;
    private String memb_college;
    private String memb_dormitory;
    private String memb_email;
    /**
     * memb_id is a primitive int, so an unassigned object reports 0 instead of null. Callers
     * cannot tell a missing id from zero.
     */
    private int memb_id;
    private String memb_major;
    /**
     * memb_memberid is a String kept apart from the numeric memb_id, and this class never compares
     * the two.
     */
    private String memb_memberid;
    private String memb_nickname;
    private String memb_realname;
    private String memb_roomno;
    /**
     * memb_sex is also a primitive int that defaults to 0, and this class gives its numbers no
     * meaning.
     */
    private int memb_sex;
    private String memb_studentno;
    private String memb_url;

    public String getMemb_url() {
        return memb_url;
    }

    public void setMemb_url(String memb_url) {
        this.memb_url = memb_url;
    }

    public String getMemb_studentno() {
        return memb_studentno;
    }

    public void setMemb_studentno(String memb_studentno) {
        this.memb_studentno = memb_studentno;
    }

    public String getMemb_realname() {
        return memb_realname;
    }

    public void setMemb_realname(String memb_realname) {
        this.memb_realname = memb_realname;
    }

    public String getMemb_nickname() {
        return memb_nickname;
    }

    public void setMemb_nickname(String memb_nickname) {
        this.memb_nickname = memb_nickname;
    }

    public int getMemb_sex() {
        return memb_sex;
    }

    public void setMemb_sex(int memb_sex) {
        this.memb_sex = memb_sex;
    }

    public String getMemb_college() {
        return memb_college;
    }

    public void setMemb_college(String memb_college) {
        this.memb_college = memb_college;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public String getMemb_major() {
        return memb_major;
    }

    public void setMemb_major(String memb_major) {
        this.memb_major = memb_major;
    }

    public String getMajor_name() {
        return major_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public String getMemb_dormitory() {
        return memb_dormitory;
    }

    public void setMemb_dormitory(String memb_dormitory) {
        this.memb_dormitory = memb_dormitory;
    }

    public String getMemb_roomno() {
        return memb_roomno;
    }

    public void setMemb_roomno(String memb_roomno) {
        this.memb_roomno = memb_roomno;
    }

    public String getMemb_classes() {
        return memb_classes;
    }

    public void setMemb_classes(String memb_classes) {
        this.memb_classes = memb_classes;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getMemb_email() {
        return memb_email;
    }

    public void setMemb_email(String memb_email) {
        this.memb_email = memb_email;
    }

    public int getMemb_id() {
        return memb_id;
    }

    public void setMemb_id(int memb_id) {
        this.memb_id = memb_id;
    }

    public String getMemb_memberid() {
        return memb_memberid;
    }

    public void setMemb_memberid(String memb_memberid) {
        this.memb_memberid = memb_memberid;
    }
}
