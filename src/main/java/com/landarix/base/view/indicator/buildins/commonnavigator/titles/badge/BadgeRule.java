/*
 * Pairs a BadgeAnchor with an integer offset from that anchor. Both values are set in the
 * constructor and can be changed later through the setters.
 */
package com.landarix.base.view.indicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {
    private BadgeAnchor mAnchor;
    private int mOffset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }

    public BadgeAnchor getAnchor() {
        return mAnchor;
    }

    public void setAnchor(BadgeAnchor mAnchor) {
        this.mAnchor = mAnchor;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int mOffset) {
        this.mOffset = mOffset;
    }
}
