/*
 * Wraps the server's user answer; getMyselfInfo gives its UserServer record.
 */
package com.velnevia.zhougongjiemeng.model;

public class UserVO {
    private UserServer myselfInfo;

    public UserServer getMyselfInfo() {
        return myselfInfo;
    }
}
