package com.project.aibaoji.bean;

/**
 * A tag built on the tagging screens: its text, its anchor as fractions (0..1) of the picture or
 * video size, the index of the picture and the tag's index among that picture's tags.
 */
public class TagBean implements ITagBean {

    private int tagId;
    private String tagName;
    private String link;
    private int type;
    private float x;
    private float y;
    private int picturePosition;
    private int num;

    public TagBean(int tagId, String tagName, String link, int type, float x, float y, int picturePosition, int num) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.link = link;
        this.type = type;
        this.x = x;
        this.y = y;
        this.picturePosition = picturePosition;
        this.num = num;
    }

    public int getTagId() {
        return tagId;
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    public int getPicturePosition() {
        return picturePosition;
    }

    @Override
    public int getNum() {
        return num;
    }

    @Override
    public void setNum(int num) {
        this.num = num;
    }
}
