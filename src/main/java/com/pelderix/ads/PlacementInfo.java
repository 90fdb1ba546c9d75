package com.pelderix.ads;

/**
 * The placement and creative size that a campaign request or a placement report is sent for.
 */
public class PlacementInfo {
    private String placementId;
    private int width;
    private int height;

    /**
     * The getter is named getPid and the setter setPlacementId; both use the same field.
     */
    public String getPid() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        // A null placementId prints as 'null', and an unset width or height prints as 0.
        return "{'pid':'" + placementId + "', 'width':" + width + ", 'height':" + height + "}";
    }
}
