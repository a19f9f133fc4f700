/*
 * A plain bean with an id and a title; the private fields are reached only through the getters and
 * setters.
 */
package com.renneno.knight.entity;

/**
 * The announcement that the realtime database pushes to the knights.
 */
public class Announcement {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
