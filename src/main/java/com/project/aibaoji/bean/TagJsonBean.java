package com.project.aibaoji.bean;

import java.util.List;

/**
 * The tags of one picture or video, serialised into savenote's image part. Index j of each
 * list describes tag j; coordinate is "x,y" as fractions of the shown size.
 */
public class TagJsonBean {

    private List<String> coordinate;
    private List<Integer> orientation;
    private List<String> tag;
    private List<Integer> time;

    public void setCoordinate(List<String> coordinate) {
        this.coordinate = coordinate;
    }

    public List<String> getCoordinate() {
        return coordinate;
    }

    public void setOrientation(List<Integer> orientation) {
        this.orientation = orientation;
    }

    public List<Integer> getOrientation() {
        return orientation;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTime(List<Integer> time) {
        this.time = time;
    }

    public List<Integer> getTime() {
        return time;
    }
}
