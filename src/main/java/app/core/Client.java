package app.core;

import com.vallenix.fileexplorer.App;
import com.caldevia.file.manager.R;

import java.util.ArrayList;

/**
 * The listener a StateHolder keeps for its source (set once someone waits on it). Statically, the
 * storage analyzer's source of category rows: loadItems gives the rows offered for a path.
 */
public interface Client {
    Client INSTANCE = new Client() {
    };

    static Client getInstance() {
        return INSTANCE;
    }

    /**
     * The analyzer's category rows for path: storage roots and plain folders, media collections,
     * the app lists; analysisType (where the analysis was opened from) does not change them.
     */
    static ArrayList loadItems(String path, String analysisType) {
        ArrayList menuItems = new ArrayList<>();
        if (path != null && !PathUtils.isStoragePath(path)) {
            if (!path.startsWith("gallery://local/buckets/") && !path.startsWith("pic://")) {
                if (!path.startsWith("video://") && !path.startsWith("gallery://video/buckets/")
                        && !path.startsWith("book://") && !path.startsWith("music://")
                        && !path.startsWith("gallery://music/buckets/")) {
                    if (path.startsWith("app://")) {
                        if (path.startsWith("app://p/")) {
                            menuItems.add(new AnalyzeCategoryItem(11, App.instance.getString(R.string.gu), 15, R.drawable.zt, false));
                            menuItems.add(new AnalyzeCategoryItem(11, App.instance.getString(R.string.gv), 15, R.drawable.zz, false));
                            menuItems.add(new AnalyzeCategoryItem(11, App.instance.getString(R.string.dd), 15, R.drawable.a03, false));
                            menuItems.add(new AnalyzeCategoryItem(29, App.instance.getString(R.string.po), 15, R.drawable.zx, false));
                        } else {
                            menuItems.add(new AnalyzeCategoryItem(11, App.instance.getString(R.string.dd), 15, R.drawable.a03, false));
                            menuItems.add(new AnalyzeCategoryItem(8, App.instance.getString(R.string.gt), 14, R.drawable.zp, false));
                            menuItems.add(new AnalyzeCategoryItem(10, App.instance.getString(R.string.cn), 12, R.drawable.zs, false));
                            menuItems.add(new AnalyzeCategoryItem(25, App.instance.getString(R.string.d3), 17, R.drawable.zr, true));
                        }
                    }
                } else {
                    menuItems.add(new AnalyzeCategoryItem(6, App.instance.getString(R.string.af8), 1, R.drawable.zq, false));
                    menuItems.add(new AnalyzeCategoryItem(2, App.instance.getString(R.string.afa), 1, R.drawable.a00, false));
                    menuItems.add(new AnalyzeCategoryItem(3, App.instance.getString(R.string.aeq), 1, R.drawable.a01, false));
                    menuItems.add(new AnalyzeCategoryItem(8, App.instance.getString(R.string.gt), 14, R.drawable.zp, false));
                }
            } else {
                menuItems.add(new AnalyzeCategoryItem(6, App.instance.getString(R.string.af8), 1, R.drawable.zq, false));
                menuItems.add(new AnalyzeCategoryItem(2, App.instance.getString(R.string.afa), 1, R.drawable.a00, false));
                menuItems.add(new AnalyzeCategoryItem(3, App.instance.getString(R.string.aeq), 1, R.drawable.a01, false));
                menuItems.add(new AnalyzeCategoryItem(8, App.instance.getString(R.string.gt), 14, R.drawable.zp, false));
                menuItems.add(new AnalyzeCategoryItem(7, App.instance.getString(R.string.ahj), 1, R.drawable.zu, false));
                menuItems.add(new AnalyzeCategoryItem(20, App.instance.getString(R.string.kl), 1, R.drawable.zv, false));
            }
        } else {
            menuItems.add(new AnalyzeCategoryItem(6, App.instance.getString(R.string.af8), 1, R.drawable.zq, false));
            menuItems.add(new AnalyzeCategoryItem(1, App.instance.getString(R.string.af_), 1, R.drawable.zy, false));
            menuItems.add(new AnalyzeCategoryItem(2, App.instance.getString(R.string.afa), 1, R.drawable.a00, false));
            menuItems.add(new AnalyzeCategoryItem(19, App.instance.getString(R.string.af9), 1, R.drawable.zw, false));
            menuItems.add(new AnalyzeCategoryItem(26, App.instance.getString(R.string.cn), 12, R.drawable.zs, false));
            menuItems.add(new AnalyzeCategoryItem(27, App.instance.getString(R.string.aez), 12, R.drawable.a02, false));
            menuItems.add(new AnalyzeCategoryItem(3, App.instance.getString(R.string.aeq), 1, R.drawable.a01, false));
            menuItems.add(new AnalyzeCategoryItem(20, App.instance.getString(R.string.kl), 1, R.drawable.zv, false));
        }
        return menuItems;
    }
}
