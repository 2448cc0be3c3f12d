/*
 * Decodes push control messages of the form key=value&key=value into a map and routes them to app
 * screens. controlMessageParse builds the map and URL-decodes the link field of type A messages.
 * sendPayode then switches on the "a" value, ignoring case, and either broadcasts to the main
 * screen, pushes an activity through PkIntentManager, or calls a landing method on the given
 * activity. One shared instance, created at class load, carries the celeb-banner flag from
 * isCelebBanner to sendPayode.
 */
package com.obrara.pickat.util;

import android.app.Activity;
import android.content.Intent;

import com.obrara.pickat.activity.AlarmNoticeActivity;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.log.SmartLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PushPayLoadeParser {

    public static final String TAG = PushPayLoadeParser.class.getSimpleName();
    /**
     * One-shot flag set through isCelebBanner; a type D dispatch reads it and resets it to false.
     */
    boolean mIsCelebBanner = false;
    
    private static PushPayLoadeParser sInstance = null;
    
    static{
        sInstance = new PushPayLoadeParser();
    }
    
    public static PushPayLoadeParser getInstance(){
        return sInstance;
    }

    /**
     * Returns null for data that StringUtil.isNull rejects. Each &-separated piece is split on
     * "="; pieces without a value, such as "b" or "b=", are skipped. Only the text before a second
     * "=" is kept, so "b=x=y" stores "x". A repeated key keeps its last value, and values stay
     * URL-encoded except b in type A messages.
     */
    public static Map<String, String> controlMessageParse(String data) {

        SmartLog.getInstance().w(TAG, "controlMessageParse data:" + data);

        Map<String, String> params = null;
        if (!StringUtil.isNull(data)) {
            params = new HashMap<String, String>();
            String subdata[] = data.split("\\&");

            SmartLog.getInstance().w(TAG, "controlMessageParse subdata len:" + subdata.length);
            int size = subdata.length;
            for (int i = 0; i < size; i++) {
                String val[] = subdata[i].split("=");
                SmartLog.getInstance().w(TAG, "controlMessageParse subdata txt "+subdata[i]);
                if(val.length >= 2){
                    SmartLog.getInstance().w(TAG, "controlMessageParse put key:" + val[0] + "  put data;" + val[1]);
                    params.put(val[0], val[1]);
                }                
            }
            
            if(params !=null){
                // web landing messages carry a URL-encoded link in "b"
                if("A".equalsIgnoreCase(params.get("a"))){
                    if(params.containsKey("b")){            
                        try {
                            // The decoded link replaces the raw value; if decoding fails, the raw
                            // value stays in the map.
                            String link = URLDecoder.decode(params.get("b"), "utf-8");    
                            params.put("b", link);
                            SmartLog.getInstance().w(TAG, "controlMessageParse url " + link);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }    
                }
                
            }
            

        }

        return params;
    }

    public void isCelebBanner(boolean is) {
        mIsCelebBanner = is;
    }

    /**
     * Dispatches on the "a" value, ignoring case; codes 2 and B, and any unlisted code, do
     * nothing. Branches that call landing methods cast fromActivity to PkBaseActivity, so the
     * caller must pass one. Numeric fields are parsed without a catch here, so a non-numeric id
     * throws to the caller.
     */
    public void sendPayode(Activity fromActivity, Map<String, String> datalist) {

        if (datalist != null && !datalist.isEmpty()) {
            SmartLog.getInstance().w(TAG, "type :" + datalist.get("a"));
            if (!StringUtil.isNull(datalist.get("a"))) {
                String pushType = datalist.get("a");
                // Types 1, 3 and 4 broadcast the same action to receivers that hold the app
                // permission: 1 sends no extras, 3 sends SORT_TYPE 2 and TYPE 2, and 4 sends
                // SORT_TYPE 0 and TYPE 2.
                if (pushType.equalsIgnoreCase("1")) {
                    Intent intent = new Intent("com.obrara.pickat.action.send.main");
                    fromActivity.sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
                    
                } else if (pushType.equalsIgnoreCase("2")) {
                } else if (pushType.equalsIgnoreCase("3")) {
                    Intent intent = new Intent("com.obrara.pickat.action.send.main");
                    intent.putExtra("SORT_TYPE", 2);
                    intent.putExtra("TYPE", 2);
                    fromActivity.sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
                    
                } else if (pushType.equalsIgnoreCase("4")) {
                    Intent intent = new Intent("com.obrara.pickat.action.send.main");
                    intent.putExtra("SORT_TYPE", 0);
                    intent.putExtra("TYPE", 2);
                    fromActivity.sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
                    
                } else if (pushType.equalsIgnoreCase("5")) {

                    if (!StringUtil.isNull(datalist.get("b"))) {
                        long id = Long.parseLong(datalist.get("b"));

                        // Extras are staged on the shared PkIntentManager before push, so the
                        // AlarmNoticeActivity launch carries the id from b and tab position 1.
                        PkIntentManager.getInstance().putExtra("EXTRA_ID", id);
                        PkIntentManager.getInstance().putExtra("EXTRA_TAB_POSITION", 1);
                        PkIntentManager.getInstance().push(fromActivity, AlarmNoticeActivity.class, true);
                    }

                }
                else if(pushType.equalsIgnoreCase("6")){
                    if(!StringUtil.isNull(datalist.get("b"))){
                        long nearplaceId =Long.parseLong(datalist.get("b"));
                        String platdata = null;
                        if(!StringUtil.isNull(datalist.get("c"))){
                            platdata = datalist.get("c");
                        }
                        // A c value of G, in any case, sets the flag passed as the last argument;
                        // a missing c leaves it false.
                        boolean isnate = false;
                        if("G".equalsIgnoreCase(platdata)){
                            isnate = true;
                        }
                        
                        ((PkBaseActivity)fromActivity).sendPoiList(0, null, nearplaceId, "public", 0L, isnate);
                    }
                }
                else if(pushType.equalsIgnoreCase("7")){
                    if(!StringUtil.isNull(datalist.get("b"))){
                        long poiuid =Long.parseLong(datalist.get("b"));
                        String platdata = null;
                        if(!StringUtil.isNull(datalist.get("d"))){
                            platdata = datalist.get("d");
                        }
                        // Same as type 6, except the flag comes from d and the list is requested
                        // as "private".
                        boolean isnate = false;
                        if("G".equalsIgnoreCase(platdata)){
                            isnate = true;
                        }
                        
                        ((PkBaseActivity)fromActivity).sendPoiList(0, null, poiuid, "private", 0L, isnate);
                    }
                    
                }
                else if(pushType.equalsIgnoreCase("8")){
                    if(!StringUtil.isNull(datalist.get("b"))){
                        // Type 8 passes the id from b, with "pickat" as the second argument.
                        long poiuid =Long.parseLong(datalist.get("b"));
                        
                        ((PkBaseActivity)fromActivity).sendLandingPoi(poiuid, "pickat", null);
                    }
                    
                }
                else if(pushType.equalsIgnoreCase("9")){
                    if(!StringUtil.isNull(datalist.get("b"))){
                        // Type 9 passes b as a string without parsing it.
                        String landingID = datalist.get("b");
                        
                            ((PkBaseActivity)fromActivity).sendSearchResult(landingID, 0);    
                        
                        
                    }
                    
                }
                else if(pushType.equalsIgnoreCase("A")){
                    
                     // When the map came from controlMessageParse, b here is already URL-decoded.
                     PkIntentManager.getInstance().doLinkWebUrl(fromActivity, datalist.get("b"));
                }
                else if(pushType.equalsIgnoreCase("B")){
                    
                    
                }
                else if(pushType.equalsIgnoreCase("C")){
                    String NatePoiId = datalist.get("b");
                    String couponsrc =datalist.get("c");
                    String couponcode =datalist.get("d");
                    
                    
                    if(!StringUtil.isNull(NatePoiId)){
                        
                        
                        // Type C parses b with Integer.parseInt, so the value must fit an int; it
                        // is then widened to long, and 0L goes in the first position.
                        long poiId = Integer.parseInt(NatePoiId);
                        ((PkBaseActivity)fromActivity).sendLandingCouponInfoActivity(0L, poiId, couponsrc, couponcode);
                    }
                    
                    
                }
                else if(pushType.equalsIgnoreCase("D")){
                    
                    String userId = datalist.get("b");
                    String TabType = datalist.get("c");
                    
                    if(!StringUtil.isNull(userId)){
                        
                        long uid = Long.parseLong(userId);
                        // The tab letter maps T to 2, N to 3 and F to 1; a missing or other letter
                        // keeps 0.
                        int tabtype =0;
                        
                        
                        if(!StringUtil.isNull(TabType)){
                            if(TabType.equalsIgnoreCase("T")){
                                tabtype = 2;    
                            }else if(TabType.equalsIgnoreCase("N")){
                                tabtype = 3;
                            }else if(TabType.equalsIgnoreCase("F")){
                                tabtype = 1;
                            }
                        }
                        
                        // A pending celeb-banner flag takes precedence over the tab and is
                        // consumed here, so only the next type D dispatch after
                        // isCelebBanner(true) uses the boolean overload.
                        if(mIsCelebBanner){
                            mIsCelebBanner = false;
                            
                            ((PkBaseActivity)fromActivity).sendLandingUser(uid, true);    
                        }else{
                            ((PkBaseActivity)fromActivity).sendLandingUser(uid, tabtype);    
                        }                
                    }
                    
                    
                }
                else if(pushType.equalsIgnoreCase("E")){
                    if(!StringUtil.isNull(datalist.get("b"))){
                        long pickid = Long.parseLong(datalist.get("b"));
                        // The reply id defaults to 0 when c is absent.
                        long replyid =0;
                        if(!StringUtil.isNull(datalist.get("c"))){
                            replyid = Long.parseLong(datalist.get("c"));    
                        }
                        
                        
                        ((PkBaseActivity)fromActivity).sendLandingReply(pickid, replyid);   
                    } 
                }
                else if(pushType.equalsIgnoreCase("H")){
                    
                    // Type H parses b and d with no presence check, so both must hold numbers.
                    // Here c and e fill the positions that type C fills with c and d.
                    long coupon_id = Long.parseLong(datalist.get("b")) ;
                    String coupon_src = datalist.get("c");
                    long nate_poi_id = Long.parseLong(datalist.get("d"));
                    String poi_type = datalist.get("e");
                    
                    
                    
                    ((PkBaseActivity)fromActivity).sendLandingCouponInfoActivity(coupon_id, nate_poi_id, coupon_src, poi_type);
                }
                else if(pushType.equalsIgnoreCase("K")){
                    
                    ((PkBaseActivity)fromActivity).sendThemeLanding(Long.parseLong(datalist.get("b")), true);    
                }
                
                
                
                else if(pushType.equalsIgnoreCase("P")){
                    
                    ((PkBaseActivity)fromActivity).sendPopupStoreActivity(datalist.get("c"),datalist.get("b"));    
                }
                
            }
        }
    }
}
