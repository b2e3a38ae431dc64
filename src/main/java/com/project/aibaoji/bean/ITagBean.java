package com.project.aibaoji.bean;

/**
 * A tag placed on a picture or video. getNum is the tag's index in its picture's tag lists (an
 * int, so callers can remove by index); x and y are fractions of the shown size.
 */
public interface ITagBean {
    int getNum();

    void setNum(int num);

    String getTagName();

    float getX();

    float getY();
}
