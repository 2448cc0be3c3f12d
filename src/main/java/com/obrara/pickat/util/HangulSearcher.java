/*
 * Expands Hangul text into sequences of individual jamo so that matchString can do a prefix search
 * in which a partly typed syllable still matches.
 */
package com.obrara.pickat.util;

public class HangulSearcher {
	static final char[] ChoSung = { 0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 0x3141, 0x3142,
		0x3143, 0x3145, 0x3146, 0x3147, 0x3148, 0x3149, 0x314a, 0x314b, 0x314c, 0x314d, 0x314e };
	static final char[] JwungSung = { 0x314f, 0x3150, 0x3151, 0x3152, 0x3153, 0x3154, 0x3155, 0x3156, 
		0x3157, 0x3158, 0x3159, 0x315a, 0x315b, 0x315c, 0x315d, 0x315e, 0x315f, 0x3160, 0x3161, 0x3162, 0x3163 };
	
	static final char[] JongSung = { 0, 0x3131, 0x3132, 0x3133, 0x3134, 0x3135, 0x3136, 0x3137, 0x3139, 0x313a, 0x313b, 0x313c, 0x313d, 0x313e, 
		0x313f, 0x3140, 0x3141, 0x3142, 0x3144, 0x3145, 0x3146, 0x3147, 0x3148, 0x314a, 0x314b, 0x314c, 0x314d, 0x314e };
	
	/**
	 * Both strings are expanded before the prefix test. For example, a search for the single char
	 * 0x3131 matches a value starting with 0xAC00, because that char expands to 0x3131 0x314F.
	 */
	public static boolean matchString(String value, String search) {
		String src = hangulToJaso(value);
		String keyword = hangulToJaso(search);
		
		return src.startsWith(keyword);
	}
	
    public static String hangulToJaso(String s) { 
        char uniVal;
        String result = "";
        for (int i = 0, size = s.length(); i < size; i++) { 
            uniVal = s.charAt(i); 
            // Chars in 0xAC00–0xD7A3 are split by the Unicode arithmetic offset = initial*588 +
            // medial*28 + final, which indexes the 19-, 21- and 28-entry tables. Final index 0
            // means there is no final, so nothing is appended. All other chars pass through
            // unchanged.
            if (uniVal >= 0xAC00 && uniVal <= 0xD7A3)
            { 
                uniVal = (char) (uniVal - 0xAC00); 
                char _cho = (char) (uniVal / (21 * 28)); 
                char _jwung = (char) ((uniVal % (21 * 28)) / 28); 
                char _jong = (char) ((uniVal % (21 * 28)) % 28); 
                result = result + ChoSung[_cho] + JwungSung[_jwung]; 
                if (_jong != 0)
                    result = result + JongSung[_jong]; 
            } else { 
                result = result + uniVal; 
            } 
        } 
        return result; 
    } 
}
