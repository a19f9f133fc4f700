/*
 * A bean for one list entry; every field is a string, including the creation time and the read
 * flag.
 */
package com.renneno.knight.entity;

/**
 * One announcement of the knight's list; is_readed is "1" once read.
 */
public class MyAnnouncement {
    private String id;
    private String title;
    private String content;
    /**
     * Stored as text; this class does no date parsing.
     */
    private String created_at;
    private String is_readed;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * The getter and setter names copy the underscored field names exactly.
     */
    public String getCreated_at() {
        return created_at;
    }

    public String getIs_readed() {
        return is_readed;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIs_readed(String is_readed) {
        this.is_readed = is_readed;
    }
}
