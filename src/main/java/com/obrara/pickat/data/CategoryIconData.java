/*
 * Maps category id strings to drawable resource ids for list icons and for selector
 * button/background pairs. Ids are decimal strings that start at 1, so each lookup subtracts one
 * to get an array index. A full id is dash-separated, with the large category first and the medium
 * category second. Large ids "01" and "02" have their own medium-category tables, and every other
 * large id resolves through its large entry only. All tables are static and shared, and lookups
 * that miss return 0 instead of a resource.
 */
package com.obrara.pickat.data;

import com.skt.tmaphot.R;

import java.util.StringTokenizer;

public class CategoryIconData {
    public static final String TAG = CategoryIconData.class.getSimpleName();

    /**
     * Seventeen list icons indexed by large id minus one, so "01" maps to index 0 and "17" to
     * index 16; the seventeenth is also the fallback for an empty full id.
     */
    private static int[] CATE_LIST_ICONS = {R.drawable.category_icon_01, R.drawable.category_icon_02, R.drawable.category_icon_03, R.drawable.category_icon_04, R.drawable.category_icon_05,
                                            R.drawable.category_icon_06, R.drawable.category_icon_07, R.drawable.category_icon_08, R.drawable.category_icon_09, R.drawable.category_icon_10,
                                            R.drawable.category_icon_11, R.drawable.category_icon_12, R.drawable.category_icon_13, R.drawable.category_icon_14, R.drawable.category_icon_15,
                                            R.drawable.category_icon_16, R.drawable.category_icon_17};
    /**
     * Fourteen medium-category icons used only under large id "01", indexed by medium id minus
     * one.
     */
    private static int[] CATE_LIST_FOOD_SUB_ICONS = {R.drawable.category_icon_01_01, R.drawable.category_icon_01_02, R.drawable.category_icon_01_03, R.drawable.category_icon_01_04,
                                                     R.drawable.category_icon_01_05, R.drawable.category_icon_01_06, R.drawable.category_icon_01_07, R.drawable.category_icon_01_08,
                                                     R.drawable.category_icon_01_09, R.drawable.category_icon_01_10, R.drawable.category_icon_01_11, R.drawable.category_icon_01_12,
                                                     R.drawable.category_icon_01_13, R.drawable.category_icon_01_14};
    /**
     * Three medium-category icons used only under large id "02".
     */
    private static int[] CATE_LIST_CAFE_SUB_ICONS = {R.drawable.category_icon_02_01, R.drawable.category_icon_02_02, R.drawable.category_icon_02_03};

    /**
     * The shown methods read only entries 0 and 1, as the shared background for every medium
     * category under "01" and "02" respectively.
     */
    private static int[] CATE_BG_COLOR = {R.drawable.pk_selector_bg_color_category_food, R.drawable.pk_selector_bg_color_category_cafe, R.drawable.pk_selector_bg_color_category_bank, R.drawable.pk_selector_bg_color_category_government, R.drawable.pk_selector_bg_color_category_etc, R.drawable.pk_selector_bg_color_category_house,
                                         R.drawable.pk_selector_bg_color_category_movie, R.drawable.pk_selector_bg_color_category_hospital, R.drawable.pk_selector_bg_color_category_pharmacy, R.drawable.pk_selector_bg_color_category_property, R.drawable.pk_selector_bg_color_category_culture, R.drawable.pk_selector_bg_color_category_fun, R.drawable.pk_selector_bg_color_category_etc,
                                         R.drawable.pk_selector_bg_color_category_etc, R.drawable.pk_selector_bg_color_category_gas, R.drawable.pk_selector_bg_color_category_car, R.drawable.pk_selector_bg_color_category_etc, R.drawable.pk_selector_bg_color_category_add};
    /**
     * One {button image, background} pair per large id minus one, with the same seventeen rows as
     * CATE_LIST_ICONS.
     */
    private static int[][] CATE_BIG_IMAGE = {{R.drawable.pk_selector_cate_sel_btn_western, R.drawable.pk_selector_bg_color_category_food}, {R.drawable.pk_selector_cate_sel_btn_cafe, R.drawable.pk_selector_bg_color_category_cafe}, {R.drawable.pk_selector_cate_sel_btn_bank, R.drawable.pk_selector_bg_color_category_bank},
                                             {R.drawable.pk_selector_cate_sel_btn_government, R.drawable.pk_selector_bg_color_category_government}, {R.drawable.pk_selector_cate_sel_btn_mart, R.drawable.pk_selector_bg_color_category_etc}, {R.drawable.pk_selector_cate_sel_btn_house, R.drawable.pk_selector_bg_color_category_house}, {R.drawable.pk_selector_cate_sel_btn_movie, R.drawable.pk_selector_bg_color_category_movie},
                                             {R.drawable.pk_selector_cate_sel_btn_hospital, R.drawable.pk_selector_bg_color_category_hospital}, {R.drawable.pk_selector_cate_sel_btn_pharmacy, R.drawable.pk_selector_bg_color_category_pharmacy}, {R.drawable.pk_selector_cate_sel_btn_property, R.drawable.pk_selector_bg_color_category_property}, {R.drawable.pk_selector_cate_sel_btn_culture, R.drawable.pk_selector_bg_color_category_culture},
                                             {R.drawable.pk_selector_cate_sel_btn_fun, R.drawable.pk_selector_bg_color_category_fun}, {R.drawable.pk_selector_cate_sel_btn_life, R.drawable.pk_selector_bg_color_category_etc}, {R.drawable.pk_selector_cate_sel_btn_traffic, R.drawable.pk_selector_bg_color_category_etc}, {R.drawable.pk_selector_cate_sel_btn_gas, R.drawable.pk_selector_bg_color_category_gas},
                                             {R.drawable.pk_selector_cate_sel_btn_car, R.drawable.pk_selector_bg_color_category_car}, {R.drawable.pk_selector_cate_sel_btn_etc, R.drawable.pk_selector_bg_color_category_etc}};

    /**
     * Fourteen button images in the same order as CATE_LIST_FOOD_SUB_ICONS, so one medium id
     * selects matching entries in both.
     */
    private static int[] CATE_FOOD_SUB_BIG_IMAGE = {R.drawable.pk_selector_cate_sel_btn_korean, R.drawable.pk_selector_cate_sel_btn_western, R.drawable.pk_selector_cate_sel_btn_japan, R.drawable.pk_selector_cate_sel_btn_chinese, R.drawable.pk_selector_cate_sel_btn_chicken,
                                                    R.drawable.pk_selector_cate_sel_btn_restaurant, R.drawable.pk_selector_cate_sel_btn_fastfood, R.drawable.pk_selector_cate_sel_btn_global, R.drawable.pk_selector_cate_sel_btn_flour, R.drawable.pk_selector_cate_sel_btn_buffet, R.drawable.pk_selector_cate_sel_btn_lunchbox,
                                                    R.drawable.pk_selector_cate_sel_btn_delivery, R.drawable.pk_selector_cate_sel_btn_drink, R.drawable.pk_selector_cate_sel_btn_western};
    /**
     * Three button images in the same order as CATE_LIST_CAFE_SUB_ICONS.
     */
    private static int[] CATE_CAFE_SUB_BIG_IMAGE = {R.drawable.pk_selector_cate_sel_btn_cafe, R.drawable.pk_selector_cate_sel_btn_bakery, R.drawable.pk_selector_cate_sel_btn_kidscafe};

    /**
     * Parses the id as a decimal, so "05" gives 5 and then index 4. It returns 0 for a null or
     * empty id or one past the table, such as "18". A non-numeric id makes parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public static int getCateListIcon(String id) {
        int cate_id;
        if(id != null && id.length() > 0) {
            cate_id = Integer.parseInt(id);
            cate_id--;

            if(cate_id < CATE_LIST_ICONS.length) {
                return CATE_LIST_ICONS[cate_id];
            }
        }
        return 0;
    }
    
    /**
     * Same lookup as getCateListIcon against the "01" medium table: "14" gives the last icon and
     * "15" gives 0.
     */
    public static int getCateListgFoodSubIcon(String id) {
        int cate_id; 
        if(id != null && id.length() > 0) {
            cate_id = Integer.parseInt(id);
            cate_id--;

            if(cate_id < CATE_LIST_FOOD_SUB_ICONS.length) {
                return CATE_LIST_FOOD_SUB_ICONS[cate_id];
            }
        }
        return 0;
    }
    
    /**
     * Same lookup against the "02" medium table: "03" gives the third icon and "04" gives 0.
     */
    public static int getCateListgCafeSubIcon(String id) {
        int cate_id; 
        if(id != null && id.length() > 0) { 
            cate_id = Integer.parseInt(id);
            cate_id--;

            if(cate_id < CATE_LIST_CAFE_SUB_ICONS.length) {
                return CATE_LIST_CAFE_SUB_ICONS[cate_id];
            }
        }
        return 0;
    }
    
    /**
     * Resolves a list icon from a full id. "01-03" uses the food table at index 2, "02-01" uses
     * the cafe table at index 0, "05-02" and "05" both use large index 4, and a null or empty id
     * gives category_icon_17.
     */
    public static int getCategoryIconFromFullId(String cateId) {
        int cateIcon;
        if(cateId != null && cateId.length() > 0) {
            String id = null;
            if(cateId.contains("-")) {
                // StringTokenizer skips empty tokens, so "07--02" yields "07" and "02", and a lone
                // "-" yields no token at all.
                StringTokenizer st = new StringTokenizer(cateId, "-");
                String[] tokens = new String[2];
                
                // only the large and medium category parts are used
                int i = 0;
                while (st.hasMoreTokens()) {
                    // Stops after two tokens so writes stay inside the two-slot array; "05-02-01"
                    // is read as "05" and "02".
                    if(i > 1) {
                        break;
                    }
                    tokens[i] = st.nextToken();
                    i++;
                }
                
                // Medium ids matter only for "01" and "02"; any other large id falls through to
                // its large icon.
                if (tokens[0] != null && tokens[1] != null) {
                    if("01".equals(tokens[0])) {
                        return getCateListgFoodSubIcon(tokens[1]);
                    } else if("02".equals(tokens[0])) {
                        return getCateListgCafeSubIcon(tokens[1]);
                    } else {
                        id = tokens[0];
                    }
                } else if (tokens[0] != null) {
                    id = tokens[0];
                }
            } else {
                id = cateId;
            }
            
            // If a dashed id produced no tokens, id is still null here and getCateListIcon returns
            // 0.
            cateIcon = getCateListIcon(id);
        } else {
            // An empty id gets the seventeenth icon, while getCateListIcon returns 0 for the same
            // input.
            cateIcon = R.drawable.category_icon_17;
        }
        
        return cateIcon;
    }

    /**
     * Returns {button image, background} for a large id, or {0, 0} when the index is out of range.
     * The id must be numeric, because parseInt runs before any check.
     */
    public static int[] getCateListImageAndBg(String id) {
        int[] result = new int[2];
        int cate_id = Integer.parseInt(id);

        result[1] = 0;
        result[0] = 0;
        cate_id--;

        // The lower bound covers "0", which becomes -1 and keeps the {0, 0} default.
        if(cate_id < CATE_BIG_IMAGE.length && cate_id > -1) {
            // On a hit the returned array is the table's own row, not a copy, so writing through
            // it changes later lookups.
            result = CATE_BIG_IMAGE[cate_id];
        }

        return result;
    }

    /**
     * Returns the "01" medium button image together with the "01" background, or {0, 0} when the
     * medium id is past the fourteenth entry. For example, "03" gives index 2.
     */
    public static int[] getCateListFoodSubImageAndBg(String id) {
        int[] result = new int[2];
        result[1] = 0;
        result[0] = 0;

        int cate_id = Integer.parseInt(id);
        cate_id--;
        if(cate_id < CATE_FOOD_SUB_BIG_IMAGE.length) {
            result[0] = CATE_FOOD_SUB_BIG_IMAGE[cate_id];
            result[1] = CATE_BG_COLOR[0];
        }

        return result;
    }

    /**
     * Returns the "02" medium button image together with the "02" background. "02" gives index 1,
     * and "04" falls through to {0, 0}.
     */
    public static int[] getCateListCafeSubImageAndBg(String id) {
        int[] result = new int[2];
        result[1] = 0;
        result[0] = 0;

        int cate_id = Integer.parseInt(id);
        cate_id--;
        if(cate_id < CATE_CAFE_SUB_BIG_IMAGE.length) {
            result[0] = CATE_CAFE_SUB_BIG_IMAGE[cate_id];
            result[1] = CATE_BG_COLOR[1];
        }

        return result;
    }

    /**
     * Requires at least one dash with text after it, because element 1 of the split is read
     * directly. "02-03" gives the third cafe image with the cafe background, and "03-05" resolves
     * through large id "03" alone.
     */
    public static int[] getCateListSubImageAndBg(String id) {
        int[] result;
        String large_id = id.split("-")[0];
        String medium_id = id.split("-")[1];
        if("01".equalsIgnoreCase(large_id)) {
            result = getCateListFoodSubImageAndBg(medium_id);
        } else if("02".equalsIgnoreCase(large_id)) {
            result = getCateListCafeSubImageAndBg(medium_id);
        } else {
            result = getCateListImageAndBg(large_id);
        }
        return result;
    }
}
