/*
 * Adapts one wrapped object, target, to many unrelated callbacks: storage volume listing,
 * spreadsheet border drawing, Glide loaders, a file-visit collector, byte-range digesting,
 * vertical RecyclerView measurement and an accessibility dismiss action. The constructor chosen
 * decides what target is. Most methods cast target to the one type they need, so calling a method
 * that does not match the wrapped object fails with a ClassCastException. The static reflection
 * helpers and describeState work without target.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.caldevia.file.manager.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;

public final class ViewHelper implements LayoutAccessor, androidx.core.view.accessibility.AccessibilityViewCommand, LoaderFactory, com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory, FileVisitCallback, DigestSource, SizeSource {
	/**
	 * Held as Object. Its real type depends on the constructor and decides which methods may be
	 * called.
	 */
	public Object target;

	public ViewHelper(View target) {
		// API 30 and later get the newer controller (chosen inside the library).
		this.target = new androidx.core.view.SoftwareKeyboardControllerCompat(target);
	}

	/**
	 * Stores target as given. The flag only selects this overload and is not kept.
	 */
	public ViewHelper(Object target, boolean raw) {
		this.target = target;
	}

	public ViewHelper(Context target) {
		// The storage service, used by getVolumes.
		this.target = (StorageManager)target.getSystemService("storage");
	}

	public ViewHelper() {}

	@Override
	public long getSize() {
		// Reports the whole buffer capacity, not the bytes left after its position.
		return ((ByteBuffer)target).capacity();
	}

	/**
	 * Reads a field declared on the object's own class; getDeclaredField does not search
	 * superclasses. Any failure, including a null obj or a missing field, prints the trace and
	 * yields 0, so 0 can mean a real zero or a failed read.
	 */
	public static int getIntField(Object obj, String fieldName) {
		try {
			Field field = obj.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.getInt(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Works like getIntField but yields an empty string on failure. A field that holds null still
	 * returns null.
	 */
	public static String getStringField(Object obj, String fieldName) {
		try {
			Field field = obj.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			return (String) field.get(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Calls StorageManager's getVolumes by reflection and turns each returned object into a
	 * VolumeInfo by reading its fields by name. If the call fails, the list comes back empty. A
	 * field that cannot be read falls back to 0 or an empty string; the volume is still added.
	 */
	public ArrayList getVolumes() {
		ArrayList list = new ArrayList();
		List volumes = null;
		try {
			Class c = StorageManager.class;
			Method m = c.getDeclaredMethod("getVolumes", null);
			volumes = (List) m.invoke((StorageManager) target, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (volumes != null) {
			Iterator it = volumes.iterator();
			while(it.hasNext()) {
				Object volume1 = it.next();
				String id1 = getStringField(volume1, "id");

				int type1 = getIntField(volume1, "type");

				DiskInfo info1 = null; 
				// A volume without a disk, or without a readable disk field, leaves info1 null.
				// With a null disk1, the field helpers just return their defaults.
				try {
					Field diskField1 = volume1.getClass().getDeclaredField("disk");
					diskField1.setAccessible(true);
					Object disk1 = diskField1.get(volume1);
					String diskId1 = getStringField(disk1, "id");
					int flags1 = getIntField(disk1, "flags");

					try {
						Field sizeField = disk1.getClass().getDeclaredField("size");
						sizeField.setAccessible(true);
						long size = sizeField.getLong(disk1);
					} catch (Exception e) {
						e.printStackTrace();
					}

					String label1 = getStringField(disk1, "label");
					int volumeCount1 = getIntField(disk1, "volumeCount");
					String sysPath1 = getStringField(disk1, "sysPath");

					if (disk1 != null) {
						info1 = new DiskInfo(diskId1, flags1);
						info1.label = label1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				getStringField(volume1, "id");
				int mountFlags = getIntField(volume1, "mountFlags");
				int mountUserId = getIntField(volume1, "mountUserId");
				int state1 = getIntField(volume1, "state");

				String fsType = getStringField(volume1, "fsType");
				String fsUuId = getStringField(volume1, "fsUuid");
				String fsLabel = getStringField(volume1, "fsLabel");
				String path1 = getStringField(volume1, "path");
				String internalPath = getStringField(volume1, "internalPath");
				
				VolumeInfo volumeInfo = new VolumeInfo(id1, type1, info1);
				volumeInfo.state = state1;
				volumeInfo.fsUuid = fsUuId;
				volumeInfo.fsLabel = fsLabel;
				volumeInfo.path = path1;

				list.add(volumeInfo);
			}
		}
		return list;
	}

	/**
	 * Draws border lines for every highlight in the view's state. Highlights are copied to an
	 * array first, so the loop works on a snapshot of the list. A style index below 0 means that
	 * side has no style. The start and end sides each use a column-wide rect at their own column
	 * across the range's rows, and the cursor style outlines the whole range. The shared paint's
	 * colour and the canvas state are restored at the end.
	 */
	public void drawHighlights(Canvas graphics) {
		EditView view = (EditView)target;
		Paint xor = PaintProvider.instance.obtain();
		int prev = xor.getColor();
		graphics.save();
		final StyleTable layout = view.state.sheet.styles;
		List<Highlight> highlights = view.state.highlights;
		Highlight[] highArr =
		highlights != null ? highlights.toArray(new Highlight[highlights.size()]) : null;
		if (highArr != null && layout != null) {
			for (Highlight highlight : highArr) {
				if (highlight.hasStart) {
					if (highlight.startStyle >= 0 || highlight.startOtherStyle >= 0) {
						LineBuffer linebuf = view.state.sheet.lineBuffer;
						CellRange tile = highlight.range;
						CellStyle start = layout.getStyle(highlight.startStyle);
						CellStyle end = layout.getStyle(highlight.startOtherStyle);
						RectF rect = CellGeometry.instance.getColumnRect(view, tile.startColumn, tile.startRow, tile.endRow);

						if (start != null) {
							drawEdges(graphics, xor, linebuf, start, rect);
						}
						if (end != null) {
							drawEdges(graphics, xor, linebuf, end, rect);
						}
					}
				}
				if (highlight.hasEnd) {
					if (highlight.endStyle >= 0 || highlight.endOtherStyle >= 0) {
						LineBuffer linebuf = view.state.sheet.lineBuffer;
						CellRange tile = highlight.range;
						CellStyle start = layout.getStyle(highlight.endStyle);
						CellStyle end = layout.getStyle(highlight.endOtherStyle);
						RectF rect = CellGeometry.instance.getColumnRect(view, tile.endColumn, tile.startRow, tile.endRow);

						if (start != null) {
							drawEdges(graphics, xor, linebuf, start, rect);
						}
						if (end != null) {
							drawEdges(graphics, xor, linebuf, end, rect);
						}
					}
				}
				if (highlight.cursorStyle >= 0) {
					RectF rect = CellGeometry.instance.getRangeRect(view, highlight.range);
					CellStyle cursor = layout.getStyle(highlight.cursorStyle);
					drawEdges(graphics, xor, view.state.sheet.lineBuffer, cursor, rect);
				}
			}
		}
		xor.setColor(prev);
		graphics.restore();
	}

	/**
	 * Draws a one-pixel line for each side that has a border and lies past the headers. Left and
	 * right are compared with the row header size, top and bottom with the column header size. For
	 * example, with a row header 40 wide, a rect whose left is 30 gets no left line but can still
	 * get its top line. resolveBorders runs before each side reads borders.
	 */
	public void drawEdges(Canvas graphics, Paint paint, LineBuffer linebuf, CellStyle edges, RectF window) {
		EditView view = (EditView)target;
		if (window.left > view.rowHeader.size && edges.getLeftBorder() != 0) {
			edges.resolveBorders();
			int color = linebuf.getColor(edges.borders.left.color, false);
			paint.setColor(color);
			graphics.drawRect(window.left, window.top, window.left + 1, window.bottom, paint);
		}
		if (window.top > view.columnHeader.size && edges.getTopBorder() != 0) {
			edges.resolveBorders();
			int color = linebuf.getColor(edges.borders.top.color, false);
			paint.setColor(color);
			graphics.drawRect(window.left, window.top, window.right, window.top + 1, paint);
		}
		if (window.right > view.rowHeader.size && edges.getRightBorder() != 0) {
			edges.resolveBorders();
			int color = linebuf.getColor(edges.borders.right.color, false);
			paint.setColor(color);
			graphics.drawRect(window.right, window.top, window.right + 1, window.bottom, paint);
		}
		if (window.bottom > view.columnHeader.size && edges.getBottomBorder() != 0) {
			edges.resolveBorders();
			int color = linebuf.getColor(edges.borders.bottom.color, false);
			paint.setColor(color);
			graphics.drawRect(window.left, window.bottom, window.right, window.bottom + 1, paint);
		}
	}
	
	public void checkSupported() {
		// Only logs for other types; it does not throw.
		if (!(target instanceof ZipEntry || target instanceof ZipReaderEntry)) Logger2.log("Unsupported class used");
	}
	
	@Override
	public DataLoader build(ManagerHub controller) {
		return new UriResourceLoader(this);
	}
	
	/**
	 * target holds a set of used paths in fourth and a flag in second. Every reported path is
	 * added to the set. Any file that is not a data file clears the flag, and this method never
	 * sets it back.
	 */
	@Override
	public void addFile(File file, File path, boolean isDataFile) {
		VariantHolder2 features = (VariantHolder2)target;
		HashSet<File> filesUsed = (HashSet<File>)features.fourth;
		filesUsed.add(path);
		if (!isDataFile)
		((AtomicBoolean) features.second).set(false);
	}
	
	/**
	 * Vertical measurements for a LayoutManager target. Start is the decorated top minus the top
	 * margin, so the margin counts as part of the child.
	 */
	@Override
	public int getDecoratedStart(View child) {
		ViewGroup.MarginLayoutParams params = (androidx.recyclerview.widget.RecyclerView.LayoutParams) child.getLayoutParams();
		return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) target).getDecoratedTop(child) - params.topMargin;
	}
	
	/**
	 * End adds the bottom margin below the decorated bottom.
	 */
	@Override
	public int getDecoratedEnd(View child) {
		ViewGroup.MarginLayoutParams params = (androidx.recyclerview.widget.RecyclerView.LayoutParams) child.getLayoutParams();
		return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) target).getDecoratedBottom(child) + params.bottomMargin;
	}
	
	/**
	 * Usable height between the paddings; for example, height 1000 with padding 16 top and 24
	 * bottom gives 960.
	 */
	@Override
	public int getTotalSpace() {
		androidx.recyclerview.widget.RecyclerView.LayoutManager manager = (androidx.recyclerview.widget.RecyclerView.LayoutManager) target;
		return manager.getHeight() - manager.getPaddingTop() - manager.getPaddingBottom();
	}
	
	@Override
	public int getStartAfterPadding() {
		return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) target).getPaddingTop();
	}
	
	@Override
	public View getChildAt(int index) {
		return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) target).getChildAt(index);
	}
	
	@Override
	public com.bumptech.glide.load.data.DataFetcher build(Uri uri) {
		return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher((ContentResolver)target, uri);
	}
	
	/**
	 * Feeds the bytes from start to start+length of the shared buffer to every digest. position
	 * and limit are changed under a lock on the buffer so concurrent callers do not mix ranges.
	 * The slice has its own position, so the loop resets it to 0 before each digest, since update
	 * consumes it. For example, start 100 and length 50 give a 50-byte slice. The buffer keeps
	 * that position and limit afterwards, and a range past its capacity makes limit throw.
	 */
	@Override
	public void updateDigests(MessageDigest[] digests, long start, int length) {
		ByteBuffer byteBuf;
		synchronized (target) {
			ByteBuffer buffer = (ByteBuffer) target;
			((Buffer) buffer).position((int) start);
			((Buffer) buffer).limit((int) start + length);
			byteBuf = buffer.slice();
		}

		for (MessageDigest digest : digests) {
			((Buffer) byteBuf).position(0);
			digest.update(byteBuf);
		}
	}
	
	/**
	 * Accessibility dismiss for a SwipeDismissBehavior target. When the behavior allows
	 * dismissing, the view is moved off by its width, made transparent and reported to the dismiss
	 * listener. Otherwise the action is declined.
	 */
	@Override
	public boolean perform(View view, androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments arguments) {
		SwipeDismissBehavior behavior = (SwipeDismissBehavior)target;
		boolean shouldDismiss = behavior.canSwipeDismissView(view);
		int dir = 0;
		if (shouldDismiss) {
			// Layout direction 1 is right-to-left.
			if (view.getLayoutDirection() == 1)
			dir = 1;
			// The behavior's swipe direction has no getter; nothing in the app sets it, so it is
			// the library default, any direction.
			int originalDismissDirection = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
			// With the any-direction value neither term matches, so dismissToLeft is false and the
			// view always moves right by its width.
			boolean dismissToLeft = originalDismissDirection == 0 && dir != 0 || originalDismissDirection == 1 && dir == 0;
			view.offsetLeftAndRight((dismissToLeft ? -view.getWidth() : view.getWidth()));
			view.setAlpha(0.0f);
			SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
			if (listener != null) {
				listener.onDismiss(view);
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Prefers the volume's own description; otherwise the disk flags choose a name. Bit 4 is
	 * tested before bit 8, so flags 12 take the bit-4 strings. Each branch uses the labelled
	 * string when DiskInfo.hasLabel accepts the label. Returns null for a null volume, a missing
	 * disk, or when neither bit is set.
	 */
	public static String describeState(Context ctx, VolumeInfo data) {
		if (data != null) {
			DiskInfo info = data.disk;
			if (!TextUtils.isEmpty(data.getDescription())) {
				return data.getDescription();
			}
			if (info != null) {

				Resources res = ctx.getResources();
				int flag = info.flags;
				String label = info.label;
				if ((flag & 4) != 0) {
					if (DiskInfo.hasLabel(label))
					return res.getString(R.string.ai0, label);
					return res.getString(R.string.ahy);
				} else if ((flag & 8) != 0) {
					if (DiskInfo.hasLabel(label))
					return res.getString(R.string.ai2, label);
					return res.getString(R.string.ai1);
				}
			}
		}
		return null;
	}
}
