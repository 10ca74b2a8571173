/*
 * Holds settings for QQ sign-in.
 */
package com.velnevia.zhougongjiemeng.utils;

public class AccountConstants {

    public static class QQ {
        /**
         * The permission scope to request from QQ.
         */
        public static final String SCOPE = "all";
    }
}
