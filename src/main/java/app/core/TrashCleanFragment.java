/*
 * Shows the grouped results of a trash scan and handles opening, long-pressing and deleting its
 * entries. fillGroups builds seven category groups, setTypeMap assigns each TrashType to one of
 * their ids, and bindGroupList expands only id 0. A child click in the main list opens a detail
 * dialog whose delete listener gets the node and its group. For downloads and the recycle bin, it
 * instead starts AceTrashResultByTypeActivity and keeps the group in pendingGroup.
 * onActivityResult reads the deleted paths and sizes back, shrinks items and groups, and removes
 * emptied items from the tree and the scan result.
 */
package app.core;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lorvono.common.ui.view.AceAnimatedExpandableListView;
import com.github.lorvono.space.AceTrashResultByTypeActivity;
import com.github.lorvono.space.BaseTrashCleanFragment;
import com.github.lorvono.trash.ApkFileItem;
import com.github.lorvono.trash.AppTrashItem;
import com.github.lorvono.trash.TrashItem;
import com.github.lorvono.trash.TrashType;
import com.caldevia.file.manager.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Result page of a trash scan. Each group has a category id from 0 to 6, and visibleGroups maps list
 * positions to those ids, so clicks are routed by id rather than by position.
 */
public class TrashCleanFragment extends BaseTrashCleanFragment implements View.OnClickListener,
		ExpandableListView.OnChildClickListener {
	
	/**
	 * Detail dialog for APK children (id 4). It is built with its rows on the first click and
	 * reused, so later clicks only replace its texts.
	 */
	public ApkDetailDialog apkDetailDialog;
	/**
	 * Dialog shared by the system-trash, uninstalled-app, ad and app-cache clicks. It is created
	 * lazily and reused, so each branch sets its title, suggestion, size row, files link and
	 * button again before showing it.
	 */
	public InfoDialog infoDialog;
	/**
	 * Long-press menu for APK and uninstalled-app children, created on first use and reused.
	 */
	public ItemMenuDialog menuDialog;
	
	@Override
	public final TrashGroupAdapter createAdapter(ArrayList items) {
		// Passes this fragment as four listeners, along with visibleGroups and the scanner's
		// result, so the adapter's clicks come back to this class.
		return new TrashResultAdapter(activity, items, this, this, visibleGroups, this, scanner.result, this);
	}
	
    @Override
    public final void bindGroupList(ExpandableListView list, ArrayList order) {
    	AceAnimatedExpandableListView list2 = (AceAnimatedExpandableListView)list;
    	int groupSize = order.size();
    	for (int i = 0; i < groupSize; i++) {
    		int id = (Integer) order.get(i);
    		if (id == 0) {
				// Converts the group position to a flat row index. A value of -1 means the header
				// has no row, so the edge check is skipped and the animated path is used.
				int index = list2.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i));
				if (index != -1) {
					// The index is made relative to the first visible row, because getChildAt only
					// covers rows that are currently laid out.
					int index2 = index - list2.getFirstVisiblePosition();
					if(index2 < list2.getChildCount()) {
						View view = list2.getChildAt(index2);
						// group header at the bottom edge: expand without animation
						if(view != null && view.getBottom() >= list2.getBottom()) {
							// Setting childOffset to -1 before expandGroup gives this group a
							// plain expansion, and continue skips the animation flags set below.
							list2.animatedAdapter.getGroupState(i).childOffset = -1;
							list2.expandGroup(i);
							continue;
						}
					}
				}
				// Otherwise the group's state is flagged as animating and expanding before
				// expandGroup, so the animated adapter plays the expansion.
				TrashGroupAdapter adapter = list2.animatedAdapter;
				int expandMode = TrashGroupAdapter.expandMode;
				GroupExpandState item = adapter.getGroupState(i);
				item.animating = true;
				item.expanding = true;
				list2.expandGroup(i);
    		} else {
				// Every id other than 0 starts collapsed.
				list2.collapseGroup(i);
    		}
    	}
    }
    
    @Override
    public final void setupTitleBar(TitleBar item) {
        ((TextView)item.titleView).setText(item.rootView.getContext().getString(R.string.aec).toUpperCase());
        ((ImageView) item.settingsButton).setVisibility(View.VISIBLE);
        item.extraView.setVisibility(View.GONE);
        item.clickListener = this;
    }

    @Override
    public final void fillGroups(ArrayList groups, ArrayList groupToIdMap) {
        TrashGroup cacheGroup = new CategoryGroup(null, 2);
        CleanSettings.init();
        cacheGroup.selected = true;
        groups.add(0, cacheGroup);
        groupToIdMap.add(0);
        
        groups.add(1, new CategoryGroup(null, 3));
        groupToIdMap.add(1);
        
        groups.add(2, new CategoryGroup(null, 4));
        groupToIdMap.add(2);
        
        groups.add(3, new CategoryGroup(null, 0));
        groupToIdMap.add(3);
        
        groups.add(4, new CategoryGroup(null, 1));
        groupToIdMap.add(4);

        groups.add(5, new RecycleCategoryGroup(null));
        groupToIdMap.add(5);

        groups.add(6, new DownloadCategoryGroup(null));
        groupToIdMap.add(6);
    }
    
    @Override
    public final void setTypeMap(HashMap map) {
    	// Maps each TrashType to a category id from fillGroups. Temp, log, empty-folder and
    	// thumbnail files all share id 2, which onChildClick handles through SystemTrashNode.
    	map.put(TrashType.AD_TRASH_FILE, 3);
    	map.put(TrashType.APP_TRASH_FILE, 0);
    	map.put(TrashType.UNINSTALLED_APP, 1);
    	map.put(TrashType.TEMP_FILE, 2);
    	map.put(TrashType.LOG_FILE, 2);
    	map.put(TrashType.EMPTY_FOLDER, 2);
    	map.put(TrashType.APK_FILE, 4);
    	map.put(TrashType.DOWNLOAD_FILE, 6);
    	map.put(TrashType.THUMBNAIL, 2);
    	map.put(TrashType.RECYCLE_BIN, 5);
    }

	@SuppressWarnings("unchecked")
	@Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 7 and 10 come from the download and recycle-bin branches of onChildClick.
		// A result with no data, or one that arrives before the adapter exists, is ignored.
		if ((requestCode == 7
				|| requestCode == 10)
				&& adapter != null
				&& data != null) {
			// pendingGroup is the group the launch was made for. It is cleared straight away, even
			// if the extras below turn out empty, so a later result cannot apply deletions to it
			// again.
			TrashGroup category = pendingGroup;
			if (category == null) {
				return;
			}
			pendingGroup = null;

			// The two extras are parallel arrays: size i belongs to path i. If either is missing
			// or empty, the page is left unchanged.
			String[] downloadedFiles = data.getStringArrayExtra("download_delete");
			if (downloadedFiles == null || downloadedFiles.length == 0) {
				return;
			}
			long[] downloadedFileSizes = data.getLongArrayExtra("download_delete_size");
			if (downloadedFileSizes == null || downloadedFileSizes.length == 0) {
				return;
			}
			ArrayList<TrashItemNode> deletedChild = new ArrayList<>();
			ArrayList<TrashItemNode> allChildren = (ArrayList<TrashItemNode>)category.getItemNodes();
			// Each deleted path that starts with an item's filePath counts against that item, so
			// files inside its folder reduce it. Example: an item at /sdcard/Download of size 300,
			// with /sdcard/Download/a (100) and /sdcard/Download/b (200) deleted, ends at 0 and is
			// queued for removal.
			for (TrashItemNode c : allChildren) {
                TrashItem item = c.item;
			    for (int i = 0; i < downloadedFiles.length; i++) {
                    if (downloadedFiles[i].startsWith(item.filePath)) {
                        item.size -= downloadedFileSizes[i];
                        // The group's total is lowered by the same amount for every match.
                        reduceSize(category, downloadedFileSizes[i]);
                        // The contains check keeps a node from being queued twice when several
                        // paths match it.
                        if (item.size <= 0 && !deletedChild.contains(c)) {
							deletedChild.add(c);
						}
                    }
                }
			}
			// update result page
            TrashScanResult mgr = scanner.result;
			// Each emptied node is removed from both the group and the scanner's result.
			for (TrashItemNode c : deletedChild) {
				category.removeChild(c);
				mgr.remove(c.item);
			}

			// An emptied group is detached from its parent. If that leaves the parent empty too,
			// the parent is dropped from the adapter's top-level groups.
			if(category.children.size() == 0) {
				TrashGroup parent = category.parent;
				parent.removeChild(category);
	
				if (parent.children.size() == 0) {
					ArrayList groups = adapter.groups;
					// The index is taken before removal, because indexOf returns -1 once the group
					// is gone. onGroupRemoved receives the position the group held.
					int i = groups.indexOf(parent);
					groups.remove(parent);
					onGroupRemoved(i);
				}
			}

			// Totals are recomputed and the list is redrawn once all removals are done.
			refreshSize(true);
			adapter.notifyDataSetChanged();
		}
	}

    @SuppressWarnings("unchecked")
    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // One-element argument array reused for every formatted string; arr[0] is overwritten
        // before each matching getString.
        final Object[] arr = new Object[1];
        TrashGroupAdapter listAdapter = (TrashGroupAdapter) parent.getExpandableListAdapter();
        final TrashGroup group = (TrashGroup) listAdapter.groups.get(groupPosition);
        TrashNode child = (TrashNode) group.children.get(childPosition);
        // Clicks on the main list are routed by the category id stored in visibleGroups. Clicks
        // from any other list fall to the else branch, which only handles app-cache items.
        if (parent == expandableList) {
            int categoryId = (Integer) visibleGroups.get(groupPosition);
            // Id 2 holds system trash. Each of the four system types gets its own title, summary
            // and suggestion; any other type is logged and left unhandled.
            if (categoryId == 2) {
                if(!(child instanceof SystemTrashNode)) {
                    return false;
                }
                SystemTrashNode cacheItem = (SystemTrashNode)child;
                if (infoDialog == null) {
                    infoDialog = new InfoDialog(activity, this);
                }
                TrashType trashType = cacheItem.trashType;
                if(trashType == TrashType.THUMBNAIL) {
                    infoDialog.setTitle(R.string.akb);
                    infoDialog.setSummary(R.string.ak_);
                    infoDialog.setSuggestion(Html.fromHtml(activity.getString(R.string.aka)));
                } else if(trashType == TrashType.TEMP_FILE) {
                    infoDialog.setTitle(R.string.aig);
                    infoDialog.setSummary(R.string.ak9);
                    infoDialog.setSuggestion(Html.fromHtml(activity.getString(R.string.ajk)));
                } else if(trashType == TrashType.EMPTY_FOLDER) {
                    infoDialog.setTitle(R.string.aie);
                    infoDialog.setSummary(R.string.ak6);
                    infoDialog.setSuggestion(Html.fromHtml(activity.getString(R.string.ajk)));
                } else if(trashType == TrashType.LOG_FILE) {
                    infoDialog.setTitle(R.string.aif);
                    infoDialog.setSummary(R.string.ak7);
                    infoDialog.setSuggestion(Html.fromHtml(activity.getString(R.string.ajk)));
                } else {
                    LogUtils.logValue(trashType, "onTrashSysClick:Wrong trash type:");
                    return false;
                }
                arr[0] = infoDialog.highlight(FileUtils.formatFileSize(cacheItem.size));
                infoDialog.sizeView.setText(Html.fromHtml(activity.getString(R.string.ak2, arr)));
                SystemTrashDeleteListener deleteListener = new SystemTrashDeleteListener(this, cacheItem, group);
                // empty folders have no file list to show
                if(trashType == TrashType.EMPTY_FOLDER) {
                    infoDialog.setFilesLink(Html.fromHtml(activity.getString(R.string.ajt, cacheItem.getFileCount())), null);
                } else {
                    infoDialog.setFilesLink(Html.fromHtml(activity.getString(R.string.ajs, cacheItem.getFileCount())), new SystemTrashFilesListener(this, cacheItem, infoDialog, cacheItem.trashType));
                }
                infoDialog.setPositiveButton(R.string.ajn, deleteListener);
                infoDialog.show();
                // Every branch that shows a dialog sets dialogShowing.
                dialogShowing = true;
                return true;
            } else if (categoryId == 4) {
                if(!(child instanceof ApkNode)) {
                    return false;
                }
                ApkNode apkNode = (ApkNode)child;
                if (apkDetailDialog == null) {
                    apkDetailDialog = new ApkDetailDialog(activity);
                    apkDetailDialog.setTitle(R.string.ajp);
                    apkDetailDialog.addRow(apkDetailDialog.sizeView = InfoDialog.createRow(activity));
                    apkDetailDialog.addRow(apkDetailDialog.versionView = InfoDialog.createRow(activity));
                    apkDetailDialog.addRow(apkDetailDialog.dateView = InfoDialog.createRow(activity));
                    apkDetailDialog.addRow(apkDetailDialog.pathView = InfoDialog.createRow(activity));
                    apkDetailDialog.setOnDismissListener(this);
                }
                arr[0] = apkDetailDialog.highlight(apkNode.getTitle());
                apkDetailDialog.setMessage(Html.fromHtml(activity.getString(R.string.ajv, arr)));
                arr[0] = apkDetailDialog.highlight(FileUtils.formatFileSize(apkNode.item.size));
                apkDetailDialog.sizeView.setText(Html.fromHtml(activity.getString(R.string.ak2, arr)));
                final ApkFileItem apk = apkNode.apkItem;
                // The version is shown blank when the APK item has flag 1 set.
                String versionName = !apk.hasFlag(1) ? apk.versionName : "";
                arr[0] = apkDetailDialog.highlight(versionName);
                apkDetailDialog.versionView.setText(Html.fromHtml(activity.getString(R.string.ajg, arr)));
                // Date reads apkCreateTime as milliseconds since the epoch, and it is formatted as
                // year-month-day in the default locale.
                arr[0] = apkDetailDialog.highlight(new SimpleDateFormat("yyyy-MM-dd").format(new Date(apk.apkCreateTime)));
                apkDetailDialog.dateView.setText(Html.fromHtml(activity.getString(R.string.ajd, arr)));
                arr[0] = apkDetailDialog.highlight(apk.filePath);
                apkDetailDialog.pathView.setText(Html.fromHtml(activity.getString(R.string.aje, arr)));
                ApkDeleteListener deleteListener = new ApkDeleteListener(this, apkNode.item, apkNode, group);
                apkDetailDialog.setPositiveButton(R.string.ajn, deleteListener);
                apkDetailDialog.show();
                dialogShowing = true;
                return true;
            } else if (categoryId == 1) {
                if(!(child instanceof UninstalledAppNode)) {
                    return false;
                }
                UninstalledAppNode uninstallItem = (UninstalledAppNode)child;
                TrashItem app = uninstallItem.appItem;
                if (infoDialog == null) {
                    infoDialog = new InfoDialog(activity, this);
                }
                infoDialog.setTitle(R.string.ajp);
                infoDialog.setMessage(Html.fromHtml(activity.getString(R.string.ajj,
                                                         app.appName)));
                infoDialog.setSuggestion(Html.fromHtml(activity.getString(R.string.ajk)));

                arr[0] = infoDialog.highlight(FileUtils.formatFileSize(uninstallItem.size));
                infoDialog.sizeView.setText(Html.fromHtml(activity.getString(R.string.ak2, arr)));

                ShowFilesListener filesListener = new ShowFilesListener(this, uninstallItem, app, infoDialog);
                UninstalledDeleteListener deleteListener = new UninstalledDeleteListener(this, uninstallItem, group);
                infoDialog.setFilesLink(Html.fromHtml(activity.getString(R.string.ajs,
                        app.fileCount)), filesListener);
                infoDialog.setPositiveButton(R.string.ajn, deleteListener);
                infoDialog.show();
                dialogShowing = true;
                return true;
            } else if(categoryId == 6) {
                if (!(child instanceof FileTypeGroup)) {
                    return false;
                }
                FileTypeGroup downloadGroup = (FileTypeGroup) child;
                if (downloadGroup.trashType != TrashType.DOWNLOAD_FILE) {
                    return false;
                }
                ArrayList<String> downloadFileList = new ArrayList<>();
                ArrayList<TrashItem> files = (ArrayList<TrashItem>) downloadGroup.getTrashItems();
                // An empty download group consumes the click without opening anything.
                if (files.isEmpty()) {
                    return true;
                }
                for (TrashItem c : files) {
                    downloadFileList.add(c.filePath);
                }
                // The group is remembered so that onActivityResult, under request 7, can subtract
                // whatever the list screen deletes. The screen receives the file paths and a
                // title.
                pendingGroup = downloadGroup;
                Intent intent = new Intent(this.activity, AceTrashResultByTypeActivity.class);
                intent.putStringArrayListExtra("down_list", downloadFileList);
                intent.putExtra("down_load", true);
                intent.putExtra("tr_app", getString(R.string.ajq));
                startActivityForResult(intent, 7);
                return true;
            } else if(categoryId == 5) {
                if (!(child instanceof RecycleBinGroup)) {
                    return false;
                }
                RecycleBinGroup recycleGroup = (RecycleBinGroup) child;
                if (!recycleGroup.hasFolder) {
                    return false;
                }
                // Request code 10 pairs this group with onActivityResult in the same way.
                pendingGroup = recycleGroup;
                Intent intent = new Intent(this.activity, AceTrashResultByTypeActivity.class);
                intent.putExtra("recycle_folder", recycleGroup.folderPath);
                intent.putExtra("is_recycle", true);
                intent.putExtra("tr_app", getString(R.string.aep));
                startActivityForResult(intent, 10);
                return true;
            } else if(categoryId == 3) {
                if (!(child instanceof AdTrashNode)) {
                    return false;
                }
                AdTrashNode placeholderItem = (AdTrashNode) child;
                if (infoDialog == null) {
                    infoDialog = new InfoDialog(activity, this);
                }
                TrashItem item = placeholderItem.item;
                infoDialog.titleView.setText(placeholderItem.getTitle().toUpperCase());
                infoDialog.setMessage("");
                infoDialog.setSuggestion(Html.fromHtml(activity.getString(R.string.ajk)));

                arr[0] = infoDialog.highlight(FileUtils.formatFileSize(item.size));
                infoDialog.sizeView.setText(Html.fromHtml(activity.getString(R.string.ak2, arr)));
                AdTrashFilesListener filesListener = new AdTrashFilesListener(this, item, infoDialog);
                infoDialog.setFilesLink(Html.fromHtml(activity.getString(R.string.ajs, item.fileCount)), filesListener);

                AdTrashDeleteListener deleteListener = new AdTrashDeleteListener(this, item, group, placeholderItem);
                infoDialog.setPositiveButton(R.string.ajn, deleteListener);
                infoDialog.show();
                dialogShowing = true;
                return true;
            }
        } else {
            // Children of other lists are handled only for APP_TRASH_FILE items backed by
            // AppTrashItem; anything else returns false.
            if(!(child instanceof TrashItemNode)) {
                return false;
            }
            TrashItemNode sysItem = (TrashItemNode)child;
            TrashItem trashItem = sysItem.item;
            if(trashItem.trashType == TrashType.APP_TRASH_FILE) {
                if (trashItem instanceof AppTrashItem) {
                    final AppTrashItem item = (AppTrashItem)trashItem;
                    final AppCacheDeleteListener deleteListener = new AppCacheDeleteListener(this, item, sysItem, group);
                    if (infoDialog == null) {
                        infoDialog = new InfoDialog(activity, this);
                    }
                    final InfoDialog dialog = infoDialog;
                    dialog.titleView.setText(item.itemName.toUpperCase());
                    dialog.setMessage(Html.fromHtml(activity.getString(R.string.ajh, item.itemName, item.appName)));
                    // The suggestion shows the item's alertInfo when there is one, and a generic
                    // text otherwise.
                    if(TextUtils.isEmpty(item.alertInfo)) {
                        dialog.setSuggestion(Html.fromHtml(activity.getString(R.string.ajo)));
                    } else {
                        dialog.setSuggestion(Html.fromHtml(activity.getString(R.string.aji, item.alertInfo)));
                    }
                    arr[0] = dialog.highlight(FileUtils.formatFileSize(item.size));
                    dialog.sizeView.setText(Html.fromHtml(activity.getString(R.string.ak2, arr)));
                    // This ShowFilesListener takes the group, unlike the id 1 branch, which passes
                    // the uninstalled-app node.
                    ShowFilesListener filesListener = new ShowFilesListener(this, group, item, dialog);
                    dialog.setFilesLink(Html.fromHtml(activity.getString(R.string.ajs,
                            item.fileCount)), filesListener);
                    dialog.setPositiveButton(R.string.ajn, deleteListener);
                    dialog.show();
                    dialogShowing = true;
                    return true;
                } else {
                    trashItem.getClass().toString();
                    return false;
                }
            }
        }
        // Reached for id 0 clicks in the main list, for ids with no branch, and for non-app-cache
        // items in other lists.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The settings button switches the activity to fragment 1; every other click goes to the
        // base fragment.
        int id = v.getId();
        if (id == R.id.settings) {
            activity.switchFragment(1);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        ExpandableListView listView = (ExpandableListView) arg0;
        // arg2 is a flat row index; packing it distinguishes group headers from child rows.
        long packedPos = listView.getExpandableListPosition(arg2);
        if (ExpandableListView.getPackedPositionType(packedPos) ==
          ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            int groupPosition = ExpandableListView.getPackedPositionGroup(packedPos);
            int childPosition = ExpandableListView.getPackedPositionChild(packedPos);
            TrashGroupAdapter adapter = (TrashGroupAdapter) listView.getExpandableListAdapter();
            TrashGroup group = (TrashGroup)adapter.groups.get(groupPosition);
            TrashNode child = (TrashNode)group.children.get(childPosition);
            int categoryId = (Integer) visibleGroups.get(groupPosition);
            // Other categories consume the long press without showing a menu.
            if (categoryId != 4 && categoryId != 1) {
                return true;
            }
            if (menuDialog == null) {
                menuDialog = new ItemMenuDialog(activity, this);
            }
            Object[] arr = new Object[1];
            final ItemMenuDialog dialog = menuDialog;
            // For an APK, the loader gets the icon view, a resource drawable and an ApkIconRequest
            // for the APK's file path.
            if (categoryId == 4 && (child instanceof ApkNode)) {
                ApkNode apkNode = (ApkNode) child;
                TrashItem trashItem = apkNode.item;
                arr[0] = apkNode.getTitle();
                dialog.messageView.setText(Html.fromHtml(getString(R.string.akf, arr)));
                IconLoader.getInstance().display(dialog.iconView,
                        AppGlobals.application.getResources().getDrawable(R.drawable.go),
                        new ApkIconRequest(apkNode.apkItem.filePath));
                String pkgName = trashItem.pkgName;
            } else if (categoryId == 1 && (child instanceof UninstalledAppNode)) {
                UninstalledAppNode uninstallItem = (UninstalledAppNode) child;
                TrashItem trashItem = uninstallItem.appItem;
                arr[0] = trashItem.appName;
                dialog.messageView.setText(Html.fromHtml(getString(R.string.akf, arr)));
                dialog.iconView.setTag(R.drawable.g0, Boolean.FALSE);
                Drawable icon = uninstallItem.getIcon();
                dialog.iconView.setImageDrawable(icon);
            }
            // The menu title and the action are set for both kinds; MenuActionListener receives
            // the group and child the menu refers to.
            dialog.titleView.setText(getResources().getString(R.string.aki).toUpperCase());
            MenuActionListener onAction = new MenuActionListener(this, group, child);
            dialog.setPositiveButton(R.string.akg, onAction);
            dialog.show();
            return true;
        }
        return true;
    }
}
