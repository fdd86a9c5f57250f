package app.core;

import android.content.pm.ApplicationInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class PackageListBuilder implements SqlCallable
{
	public final int mode;
    public final VariantHolder holder;
    public final List items;

    public PackageListBuilder(VariantHolder paramVariantHolder, List paramList, int paramMode)
    {
        mode = paramMode;
        holder = paramVariantHolder;
        items = paramList;
    }

    /**
     * Mode 0 deletes APKs that lie outside /data, /mnt/sdcard and /mnt/asec after remounting their
     * mount point. Any other mode passes the apps straight on and dismisses the dialog given as
     * obj.
     */
    @Override
    public final Object invoke(Object obj)
	{
		int currentMode = mode;
		Unit unit = Unit.INSTANCE;
		int index = 0;
		List itemList = items;
		VariantHolder variantHolder = holder;
		switch (currentMode) {
			case 0:
			{
				MainActivity activity = (MainActivity) variantHolder.primary;
				ArrayList sourcePaths = new ArrayList();
				ArrayList destPaths = new ArrayList();
				ArrayList odexPathList = new ArrayList();
				// Mount entries (index 0 is the mount point) that were remounted and must be restored
				ArrayList releaseList = new ArrayList();
				// Items with null app info are skipped, so the three lists stay aligned by index.
				for (int i = 0; i < itemList.size(); ++i)
				{
					ApplicationInfo info = ((SmbDirectoryItem) itemList.get(i)).getAppInfo();
					if (info != null)
					{
						String srcPath = ((SmbDirectoryItem) itemList.get(i)).path;
						boolean have_odex = false;
						if (!srcPath.startsWith("/data") && !srcPath.startsWith("/mnt/sdcard") && !srcPath.startsWith("/mnt/asec"))
						{
							SmbDirectoryItem item = (SmbDirectoryItem) itemList.get(i);
							FileTask.Status fileTaskResult = null;
							int mountIndex = 0;
							// Reuse a mount already remounted in this run if it contains srcPath,
							// so each mount point is remounted only once.
							while (mountIndex < releaseList.size()
									&& !PathUtils.isSubPath(((String[]) releaseList.get(mountIndex))[0], srcPath))
							{
								mountIndex++;
							}
							if (mountIndex < releaseList.size())
							{
								FileTask task = new CopyTask(FileSystem.getInstance(), item, false, 0);
								task.execute(false);
								fileTaskResult = task.status;
							}
							else
							{
								// A null result means the remount failed. Nothing is deleted and
								// have_odex stays false.
								String[] release = RootChecker.remount(srcPath);
								if (release != null)
								{
									FileTask task = new CopyTask(FileSystem.getInstance(), item, false, 0);
									task.execute(false);
									releaseList.add(release);
									fileTaskResult = task.status;
								}
							}
							if (fileTaskResult != null && fileTaskResult.code == 0)
							{
								if (srcPath.endsWith(".apk"))
								{
									// The length check excludes a bare ".apk". For example,
									// /system/app/X.apk becomes /system/app/X.odex.
									if (srcPath.length() > 4)
									{
										String odexPath = srcPath.substring(0, (srcPath.length() - 4)) + ".odex";
										// The odex delete result is not checked. have_odex only
										// records that a delete was attempted.
										new CopyTask(FileSystem.getInstance(), new FileQuery(odexPath, FileAttributes.DEFAULT), false, 0).execute(false);
										have_odex = true;
									}
								}
							}
						}
						odexPathList.add(have_odex);
						sourcePaths.add(info.packageName);
						destPaths.add(((SmbDirectoryItem) itemList.get(i)).getName());
					}
				}
				// Restore every remounted mount point once, after all the deletes have finished.
				for (int i = 0; i < releaseList.size(); ++i)
				{
					RootChecker.restoreMount((String[]) releaseList.get(i));
				}
				FileActions.processApps(activity, sourcePaths, destPaths, odexPathList);
				return unit;
			}
			default:
			{
				MaterialDialog dialog = (MaterialDialog) obj;
				variantHolder.getClass();

				ArrayList sourcePaths = new ArrayList();
				ArrayList destPaths = new ArrayList();
				// Same filtering as mode 0, but with no deleting and no odex list.
				while (index < itemList.size())
				{
					ApplicationInfo info = ((SmbDirectoryItem) itemList.get(index)).getAppInfo();
					if (info != null)
					{
						sourcePaths.add(info.packageName);
						destPaths.add(((SmbDirectoryItem) itemList.get(index)).getName());
					}
					index++;
				}
				FileActions.processApps((MainActivity) variantHolder.primary, sourcePaths, destPaths, null);
				dialog.dismiss();
				return unit;
			}
		}
	}
}
