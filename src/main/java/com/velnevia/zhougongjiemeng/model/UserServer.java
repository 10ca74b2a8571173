/*
 * Mutable record of the signed-in account. PrefUtils turns the whole object into JSON with Gson
 * and reads it back, so renaming a field changes the stored key, and that value is lost for users
 * saved earlier.
 */
package com.velnevia.zhougongjiemeng.model;

/**
 * The logged-in user as the forum server knows it; PrefUtils keeps it between launches.
 */
public class UserServer {
    private String accid;
    private String username;
    private String sex;
    private String userPhoto;
    /**
     * Boxed Integer, so an unset home id stays null instead of defaulting to 0.
     */
    private Integer homeid;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public Integer getHomeid() {
        return homeid;
    }

    public void setHomeid(Integer homeid) {
        this.homeid = homeid;
    }
}
