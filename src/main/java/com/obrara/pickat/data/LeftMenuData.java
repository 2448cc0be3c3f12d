/*
 * Groups a user profile with a list of coupon items; it has no JSON mapping.
 */
package com.obrara.pickat.data;

import java.util.ArrayList;

public class LeftMenuData {
    public UserData mProfileData;
    public ArrayList<CouponListItemData> marAroundCouponData;
}
