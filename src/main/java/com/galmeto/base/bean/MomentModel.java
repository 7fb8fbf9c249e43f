/*
 * One feed post with its author, text, picture paths and like count; the like state is reached
 * only through its getter and setter.
 */
package com.galmeto.base.bean;

import java.util.List;

public class MomentModel {
    public int id;
    public String uid;
    public String avatar;
    public String nickname;
    public String content;
    public List<String> pic_path;
    public int like_num;
    private boolean is_like;

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }
}
