/*
 * Builds the ordered list of home-screen function icons from a saved comma-separated key order,
 * falling back to a built-in order when nothing is saved.
 */
package app.core;

import android.text.TextUtils;

import com.vallenix.fileexplorer.App;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomeFuncManager {
   public static final String[] defaultOrder = new String[]{"icon_key_image", "icon_key_video", "icon_key_music", "icon_key_app", "icon_key_cleaner", "icon_key_camouflage_video", "icon_key_camouflage_image", "log_view", "icon_key_compress", "pc_lick", "drive", "icon_key_document", "wlan", "ftp", "recycle"};
   public static final HomeFuncManager instance = new HomeFuncManager();
   public static final HashMap funcMap = new HashMap();
   public static final ArrayList funcList = new ArrayList();
   public final ArrayList items = new ArrayList();
   /** HomeReloadListeners of the pages that show the home functions. */
   public final ArrayList listeners = new ArrayList();

   /**
    * The "unkown" default marks a missing preference and selects defaultOrder; a saved empty
    * string returns an empty list, without all_tools even when asked. Keys absent from funcMap are
    * skipped, at most 15 items are kept, and all_tools comes after the cap, so up to 16 can
    * return. Example: "ftp,bogus,icon_key_image" yields ftp, then image.
    */
   public static ArrayList getHomeFuncs(boolean withAllTools) {
      AppSettings.getInstance().getClass();
      String saved = PrefsUtil.getPreferences(App.instance).getString("key_home_func_sort", "unkown");
      String[] keys;
      if (TextUtils.isEmpty(saved)) {
         keys = null;
      } else if (TextUtils.equals(saved, "unkown")) {
         keys = defaultOrder;
      } else {
         keys = saved.split(",");
      }

      ArrayList result = new ArrayList();
      if (keys != null) {
         int length = keys.length;

         for(int i = 0; i < length; ++i) {
            String key = keys[i];
            HashMap map = funcMap;
            if (map.containsKey(key) && result.size() < 15) {
               result.add((HomeIconItem)map.get(key));
            }
         }

         if (withAllTools) {
            result.add((HomeIconItem)funcMap.get("all_tools"));
         }
      }

      return result;
   }
}
