/*
 * Holds a page of forum posts in data, where each DataBean also carries its own images and nests
 * its comments as more DataBeans, so one class serves list rows, post details and comments. There
 * are no setters, so the fields can only be filled reflectively, for example by a JSON parser.
 */
package com.velnevia.zhougongjiemeng.model;

import java.util.List;

/**
 * A page of forum posts. A post's detail uses the same DataBean, with its images and comments.
 */
public class PostVO {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String username;
        private String userphoto;
        private String content;
        private String createTime;
        /**
         * commentNum is text, not a number, so it must be parsed before counting or comparing.
         */
        private String commentNum;
        private List<String> images;
        /**
         * Comments are DataBeans themselves, so a comment has the same fields as a post.
         */
        private List<DataBean> comments;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getUserphoto() {
            return userphoto;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public List<String> getImages() {
            return images;
        }

        public List<DataBean> getComments() {
            return comments;
        }
    }
}
