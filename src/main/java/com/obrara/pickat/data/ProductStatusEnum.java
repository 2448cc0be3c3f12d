/*
 * Maps integer status codes to constants, each of which returns a drawable name string for its
 * icon, except NONE, which returns null. getStatusFromValue turns a code into its constant, and
 * getStatusId turns a constant back into its code.
 */
package com.obrara.pickat.data;

public enum ProductStatusEnum {
	NONE(0) {
		public String getDrawableId() {
			return null;
		}
    },
    USE_COMPLETE(1) {
		public String getDrawableId() {
			return "icon_completion";
		}
    },
    EXPIRATION(2) {
		public String getDrawableId() {
			return "icon_expiration";
		}
    },
    CANCEL_COMPLETE(3) {
		public String getDrawableId() {
			return "icon_cancel";
		}
    },
    SOLD_OUT(4) {
		public String getDrawableId() {
			return "icon_cancel";
		}
    };
    
    private static ProductStatusEnum[] mArrayOfValues = null;
    private int mValue = 0;
    
    ProductStatusEnum(int val) {
        mValue = val;
    }
    
    public abstract String getDrawableId();

    public static ProductStatusEnum getStatusFromValue(int id) {
    	// values() returns a new array on each call, so the first lookup caches it and later calls
    	// reuse it. A code with no match, such as 7, returns null, while 4 returns SOLD_OUT.
    	if(mArrayOfValues == null) {
    		mArrayOfValues = ProductStatusEnum.values();
    	}
    	
    	for(int i=0; i<mArrayOfValues.length; ++i) {
    		if(mArrayOfValues[i].mValue == id) {
    			return mArrayOfValues[i];
    		}
    	}
    	
        return null;
    }

    public static int getStatusId(ProductStatusEnum status) {
        return status.mValue;
    }

}
