/*
 * Marks coupon list entries as either a section title or a coupon.
 */
package com.obrara.pickat.activity.adapter;

public interface PkMyCouponItem {
    public boolean isTitle();
}
