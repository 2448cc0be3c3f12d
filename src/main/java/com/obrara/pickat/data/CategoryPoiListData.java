package com.obrara.pickat.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Category block of a POI list. The id is a full id such as "01-05".
 */
public class CategoryPoiListData {
    @JsonProperty("category_id")
    public String category_id;
    @JsonProperty("name")
    public String name;
    @JsonProperty("l_name")
    public String l_name;

    public String getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public String getL_name() {
        return l_name;
    }
}
