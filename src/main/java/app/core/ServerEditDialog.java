/*
 * Three unrelated jobs share one object's untyped fields, and each job casts them to its own
 * types. The first traces a rounded shape outline from four corner paths and the edges joining
 * them. The second keeps an ordered list of media source holders with their window offsets and
 * listener registrations. The third builds a server login form and dialog. The no-argument
 * constructor fills the fields with the geometry objects that computeEdgePath and intersectsEdge
 * use, while the media methods read edgeMatrices as the holder list and other fields as lookup
 * maps and a set. The Context constructor, or initViews then setupButtons, reuse the fields for
 * views and the dialog, so a call works only when the fields hold its job's types.
 */
package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MaskingMediaPeriod;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ShuffleOrder;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.google.android.material.shape.ShapePath;

public final class ServerEditDialog {
    /**
     * Holds the corner ShapePaths in the geometry job, the MaterialDialog once showServerDialog
     * runs, and the PlayerId handed to prepareSource in the media job.
     */
    public Object edgeTreatments;
    /**
     * Holds the corner placement matrices, the media holder list, or the inflated form's root
     * view.
     */
    public Object edgeMatrices;
    /**
     * Holds the edge placement matrices, the IdentityHashMap from active periods to their holders,
     * or the Context the form and dialog are built on.
     */
    public Object edgeTransforms;
    /**
     * Holds a scratch corner point, the uid-to-holder map, or the domain field.
     */
    public Object tempPoint;
    /**
     * Holds the path collecting edges that overlap a corner, the holder-to-listeners map, or the
     * host field.
     */
    public Object pendingEntries;
    public Object edgePath;
    /**
     * Holds the reusable edge ShapePath, the set of holders that cleanupPending walks, or the
     * password field.
     */
    public Object pendingRemovals;
    public Object tempPoints;
    public Object tempPoints2;
    /**
     * Holds the scratch edge outline, or the ShuffleOrder that insertItems stores and buildResult
     * passes to the timeline.
     */
    public Object clipPath;
    /**
     * Holds the corner outline rebuilt by intersectsEdge, the TransferListener given to
     * prepareSource, or the checkbox change callback.
     */
    public Object tempClipPath;
    /**
     * Turns on the overlap test for edges in the geometry job, and listener registration and
     * source release in the media job. The no-argument constructor sets it true; the Context
     * constructor sets it false.
     */
    public boolean attached;
    // The SMB server dialog opened from the selection menu (ServerEditDialog(int), then initViews
    // and setupButtons): its views under their own names, the server path being edited and the
    // listener told once it is saved.
    public Object domainEdit;
    public Object hostEdit;
    public Object usernameEdit;
    public Object passwordEdit;
    public Object nameEdit;
    public Object anonymousCheck;
    public boolean editMode;
    public Object listener;
    public Object activity;
    public Object path;
    public Object dialog;

    public ServerEditDialog() {
        edgeTreatments = new ShapePath[4];
        edgeMatrices = new Matrix[4];
        edgeTransforms = new Matrix[4];
        tempPoint = new PointF();
        pendingEntries = new Path();
        edgePath = new Path();
        pendingRemovals = new ShapePath();
        tempPoints = new float[2];
        tempPoints2 = new float[2];
        clipPath = new Path();
        tempClipPath = new Path();
        attached = true;
        // New arrays start with null slots, so the loop gives each of the four indices its own
        // ShapePath and two Matrix objects, which computeEdgePath reuses on every call.
        for (int i = 0; i < 4; ++i) {
            ((ShapePath[]) edgeTreatments)[i] = new ShapePath();
            ((Matrix[]) edgeMatrices)[i] = new Matrix();
            ((Matrix[]) edgeTransforms)[i] = new Matrix();
        }
    }

    /**
     * Inserts holders at start, in list order, and returns a timeline rebuilt from the whole
     * queue; start must lie from 0 to the queue size, as ArrayList.add requires. Example: with A
     * at offset 0 and 2 windows and B at offset 2 and 3 windows, inserting C with 1 window at
     * index 1 gives C offset 2, shifts B to 3, and yields A, C, B. An empty holders list stores no
     * shuffle order and only rebuilds.
     */
    public MediaTimeline insertItems(final int start, final ArrayList holders, final ShuffleOrder order) {
        final ArrayList<SourceHolder> mediaSourceHolderQueue = (ArrayList<SourceHolder>)this.edgeMatrices;
        final boolean empty = holders.isEmpty();
        if (!empty) {
            this.clipPath = order;
            for (int i = start; i < holders.size() + start; ++i) {
                final SourceHolder holder = (SourceHolder)holders.get(i - start);
                // i - 1 can be a holder inserted earlier in this same call, so each new holder
                // follows the one placed just before it.
                if (i > 0) {
                    final SourceHolder previous = mediaSourceHolderQueue.get(i - 1);
                    holder.firstWindowIndex = previous.firstWindowIndex + previous.source.getTimeline().getWindowCount();
                    holder.removed = false;
                    holder.activePeriodIds.clear();
                }
                else {
                    holder.firstWindowIndex = 0;
                    holder.removed = false;
                    holder.activePeriodIds.clear();
                }
                // Shift the window indices of every holder that follows the insertion point
                final int windowCount = holder.source.getTimeline().getWindowCount();
                for (int j = i; j < mediaSourceHolderQueue.size(); ++j) {
                    mediaSourceHolderQueue.get(j).firstWindowIndex += windowCount;
                }
                // The holder is added after the shift loop so its own offset is not shifted.
                mediaSourceHolderQueue.add(i, holder);
                ((HashMap)this.tempPoint).put(holder.uid, holder);
                // When attached, the source is prepared now. With no period active, the holder
                // joins the set that cleanupPending walks; otherwise enable is called on its
                // registered source at once.
                if (this.attached) {
                    this.registerListeners(holder);
                    if (((IdentityHashMap)this.edgeTransforms).isEmpty()) {
                        ((HashSet)this.pendingRemovals).add(holder);
                    }
                    else {
                        final SourceAndListener entry = (SourceAndListener)((HashMap)this.pendingEntries).get(holder);
                        if (entry != null) {
                            entry.first.enable(entry.second);
                        }
                    }
                }
            }
        }
        return this.buildResult();
    }

    // Builds the outline from the four corners and the edges between them
    public void computeEdgePath(final ShapeAppearanceModel shape, final float interpolation, final RectF bounds, final ShapeAppearancePathProvider.PathListener callback, final Path path) {
        final Matrix[] transforms = (Matrix[])edgeTransforms;
        final float[] points = (float[])tempPoints;
        final ShapePath[] corners = (ShapePath[])edgeTreatments;
        final Matrix[] matrices = (Matrix[])edgeMatrices;
        // The caller's path is rewound, so its old contents are replaced rather than appended to.
        path.rewind();
        final Path overlapPath = (Path)pendingEntries;
        overlapPath.rewind();
        final Path boundsPath = (Path)edgePath;
        boundsPath.rewind();
        // The bounds rectangle is kept as a path so overlapping edges can be cut down to the part
        // outside it.
        boundsPath.addRect(bounds, Path.Direction.CW);
        final PointF cornerPoint = (PointF)this.tempPoint;
        for (int index = 0; index < 4; ++index) {
            // Index 0 is the top right corner, then clockwise: 1 bottom right, 2 bottom left, 3
            // top left; size and treatment use the same mapping.
            final CornerSize size = index != 1 ? index != 2 ? index != 3 ? shape.getTopRightCornerSize() : shape.getTopLeftCornerSize() : shape.getBottomLeftCornerSize() : shape.getBottomRightCornerSize();
            final CornerTreatment style = index != 1 ? index != 2 ? index != 3 ? shape.getTopRightCorner() : shape.getTopLeftCorner() : shape.getBottomLeftCorner() : shape.getBottomRightCorner();
            final ShapePath cornerPath = corners[index];
            style.getClass();
            // Each corner shape is built for a 90 degree angle, with the given interpolation, at
            // the size resolved against these bounds.
            style.getCornerPath(cornerPath, 90.0f, interpolation, size.getCornerSize(bounds));
            // Rotation is ((index + 1) & 3) * 90 degrees, so index 0 gives 90, index 1 gives 180,
            // index 2 gives 270, and index 3 wraps to 0.
            final float turns = index + 1 & 0x3;
            final float degreesPerTurn = 90.0f;
            final float angle = turns * degreesPerTurn;
            matrices[index].reset();
            if (index == 1) {
                cornerPoint.set(bounds.right, bounds.bottom);
            }
            else if (index == 2) {
                cornerPoint.set(bounds.left, bounds.bottom);
            }
            else if (index == 3) {
                cornerPoint.set(bounds.left, bounds.top);
            }
            else {
                cornerPoint.set(bounds.right, bounds.top);
            }
            // setTranslate then preRotate means a point is turned first and then moved to its
            // bounding corner.
            matrices[index].setTranslate(cornerPoint.x, cornerPoint.y);
            matrices[index].preRotate(angle);
            final ShapePath placed = corners[index];
            points[0] = placed.endX;
            points[1] = placed.endY;
            matrices[index].mapPoints(points);
            // The edge matrix starts where the placed corner ends and uses the same angle, so an
            // edge drawn along local x leaves from that corner's end.
            transforms[index].reset();
            transforms[index].setTranslate(points[0], points[1]);
            transforms[index].preRotate(angle);
        }
        for (int index = 0; index < 4; ++index) {
            final ShapePath corner = corners[index];
            corner.getClass();
            // (0, startY) mapped is the corner's start. The first corner opens the path, and each
            // later corner is joined to the path by a line.
            points[0] = 0.0f;
            points[1] = corner.startY;
            matrices[index].mapPoints(points);
            if (index == 0) {
                path.moveTo(points[0], points[1]);
            }
            else {
                path.lineTo(points[0], points[1]);
            }
            corners[index].applyToPath(matrices[index], path);
            if (callback != null) {
                final ShapePath cornerPath = corners[index];
                final Matrix matrix = matrices[index];
                cornerPath.getClass();
                // The listener (a shape drawable) copies the corner's shadow operations and the
                // matrix, so reusing the corner path and matrix later does not alter them.
                callback.onCornerPathCreated(cornerPath, matrix, index);
            }
            final Path edgeOutline = (Path)clipPath;
            final ShapePath edge = (ShapePath)pendingRemovals;
            final int nextIndex = index + 1 & 0x3;
            final ShapePath current = corners[index];
            final float[] nextPoints = (float[])this.tempPoints2;
            points[0] = current.endX;
            points[1] = current.endY;
            matrices[index].mapPoints(points);
            final ShapePath next = corners[nextIndex];
            next.getClass();
            nextPoints[0] = 0.0f;
            nextPoints[1] = next.startY;
            matrices[nextIndex].mapPoints(nextPoints);
            // Edge length is the gap from this corner's end to the next corner's start, less 0.001
            // and never below zero; ends 80 apart give 79.999.
            final float max = Math.max((float)Math.hypot(points[0] - nextPoints[0], points[1] - nextPoints[1]) - 0.001f, 0.0f);
            final ShapePath end = corners[index];
            points[0] = end.endX;
            points[1] = end.endY;
            matrices[index].mapPoints(points);
            if (index == 1 || index == 3) {
                final double distance = Math.abs(bounds.centerX() - points[0]);
            }
            else {
                final double distance = Math.abs(bounds.centerY() - points[1]);
            }
            edge.reset(0.0f, 0.0f, 270.0f, 0.0f);
            (index != 1 ? index != 2 ? index != 3 ? shape.getRightEdge() : shape.getTopEdge() : shape.getLeftEdge() : shape.getBottomEdge()).getClass();
            edge.lineTo(max, 0.0f);
            edgeOutline.reset();
            edge.applyToPath(transforms[index], edgeOutline);
            // intersectsEdge overwrites edgeOutline with the overlap it tests. An edge that
            // overlaps its own corner or the next one goes into overlapPath, opened by a moveTo,
            // instead of continuing the main outline.
            if (this.attached && (this.intersectsEdge(edgeOutline, index) || this.intersectsEdge(edgeOutline, nextIndex))) {
                edgeOutline.op(edgeOutline, boundsPath, Path.Op.DIFFERENCE);
                points[0] = 0.0f;
                points[1] = edge.startY;
                transforms[index].mapPoints(points);
                overlapPath.moveTo(points[0], points[1]);
                edge.applyToPath(transforms[index], overlapPath);
            }
            else {
                edge.applyToPath(transforms[index], path);
            }
            if (callback != null) {
                final Matrix transform = transforms[index];
                callback.onEdgePathCreated(edge, transform, index);
            }
        }
        // Overlapping edges are merged back with a union only when there were any.
        path.close();
        overlapPath.close();
        if (!overlapPath.isEmpty()) {
            path.op(overlapPath, Path.Op.UNION);
        }
    }

    /**
     * Needs edgeTransforms to be a Context and edgeMatrices the inflated form, as inflateLoginForm
     * leaves them; afterwards edgeTreatments holds the dialog. Touching outside and pressing back
     * both leave the dialog open, so only the buttons act: positive goes to ServerDialogAction
     * with this object, negative to SimpleAction.
     */
    public void showServerDialog() {
        final MaterialDialog alertDialogBuilder = new MaterialDialog((Context)edgeTransforms, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        alertDialogBuilder.cancelOnTouchOutside(false);
        alertDialogBuilder.cancelable(false);
        edgeTreatments = alertDialogBuilder;
        ((MaterialDialog)edgeTreatments).title(R.string.a08, null);
        DialogCustomViewExtKt.customView((MaterialDialog)edgeTreatments, null, (View)edgeMatrices, false, false, true, false);
        ((MaterialDialog)edgeTreatments).positiveButton(R.string.in, null, new ServerDialogAction(this, 12));
        ((MaterialDialog)edgeTreatments).negativeButton(R.string.ii, null, new SimpleAction(24));
    }

    /**
     * Recomputes every holder's first window index as the running sum of earlier window counts, so
     * holders with 2 and 3 windows get offsets 0 and 2. An empty queue returns MediaTimeline.EMPTY
     * and ignores the shuffle order.
     */
    public MediaTimeline buildResult() {
        final ArrayList<SourceHolder> mediaSourceHolderQueue = (ArrayList<SourceHolder>)this.edgeMatrices;
        if (mediaSourceHolderQueue.isEmpty()) {
            return MediaTimeline.EMPTY;
        }
        int windowIndex = 0;
        for (int i = 0; i < mediaSourceHolderQueue.size(); ++i) {
            final SourceHolder holder = mediaSourceHolderQueue.get(i);
            holder.firstWindowIndex = windowIndex;
            windowIndex += holder.source.getTimeline().getWindowCount();
        }
        return new CombinedTimeline(mediaSourceHolderQueue, (ShuffleOrder)clipPath);
    }

    /**
     * For each held holder with no active period, calls enable on its registered source and drops
     * it from the set; holders that still have periods stay. Removing through the iterator avoids
     * a ConcurrentModificationException.
     */
    public void cleanupPending() {
        final Iterator iterator = ((HashSet)this.pendingRemovals).iterator();
        while (iterator.hasNext()) {
            final SourceHolder holder = (SourceHolder)iterator.next();
            if (holder.activePeriodIds.isEmpty()) {
                final SourceAndListener entry = (SourceAndListener)((HashMap)pendingEntries).get(holder);
                if (entry != null) {
                    entry.first.enable(entry.second);
                }
                iterator.remove();
            }
        }
    }

    /**
     * Needs edgeTransforms to be a Context and tempClipPath the checkbox callback, and both
     * construction paths set these first. The method overwrites the geometry fields with the
     * inflated root view and its form views, then puts focus on the host field.
     */
    public void inflateLoginForm() {
        final View view = LayoutInflater.from((Context)this.edgeTransforms).inflate(R.layout.k8, null);
        this.edgeMatrices = view;
        this.tempPoint = (EditText)view.findViewById(R.id.network_domain);
        this.pendingEntries = (EditText)((View)this.edgeMatrices).findViewById(R.id.location);
        this.edgePath = (EditText)((View)this.edgeMatrices).findViewById(R.id.label_username);
        this.pendingRemovals = (EditText)((View)this.edgeMatrices).findViewById(R.id.password);
        this.tempPoints2 = (CheckBox)((View)this.edgeMatrices).findViewById(R.id.use_anonymous);
        this.tempPoints = (EditText)((View)this.edgeMatrices).findViewById(R.id.display);
        ((CheckBox)this.tempPoints2).setOnCheckedChangeListener((ServerEditCallback)this.tempClipPath);
        ((CheckBox)this.tempPoints2).setChecked(false);
        ((EditText)this.pendingEntries).requestFocus();
    }

    /**
     * Frees a holder only once it is both removed and without active periods; either condition
     * alone leaves it registered. The entry must exist, because getClass throws on a missing one.
     * The source is released, both listeners are detached, and the holder leaves pendingRemovals.
     */
    public void cleanupOp(final SourceHolder holder) {
        if (holder.removed && holder.activePeriodIds.isEmpty()) {
            final SourceAndListener entry = (SourceAndListener)((HashMap)this.pendingEntries).remove(holder);
            entry.getClass();
            final Dispatcher third = entry.third;
            final MediaSource first = entry.first;
            first.releaseSource(entry.second);
            first.removeEventListener(third);
            first.removeDrmEventListener(third);
            ((HashSet)this.pendingRemovals).remove(holder);
        }
    }

    // Tells whether the given path still overlaps the corner at this index
    public boolean intersectsEdge(final Path path, final int index) {
        // The corner outline is rebuilt on every call from that corner's shape and placement
        // matrix.
        final Path cornerOutline = (Path)this.tempClipPath;
        cornerOutline.reset();
        ((ShapePath[])this.edgeTreatments)[index].applyToPath(((Matrix[])this.edgeMatrices)[index], cornerOutline);
        final RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        cornerOutline.computeBounds(bounds, true);
        // The op replaces the given path with its intersection with the corner, so the caller's
        // path holds only the overlap afterwards.
        path.op(cornerOutline, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        // Returns true whenever the intersection's bounds have positive width and height.
        return !bounds.isEmpty() || (bounds.width() > 1.0f && bounds.height() > 1.0f);
    }

    // Listeners run on the current thread's looper, or on the main looper when there is none
    public void registerListeners(final SourceHolder holder) {
        final MediaSource source = holder.source;
        final SourceCaller caller = new SourceCaller(this);
        final Dispatcher dispatcher = new Dispatcher(this, holder);
        ((HashMap)this.pendingEntries).put(holder, new SourceAndListener(source, caller, dispatcher));
        final String deviceInfo = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
        final Looper looper = Looper.myLooper();
        final Looper eventLooper = looper == null ? Looper.getMainLooper() : looper;
        final Handler handler = new Handler(eventLooper, null);
        source.getClass();
        // The same dispatcher receives both the media events and the DRM events.
        source.addEventListener(handler, dispatcher);
        final Looper currentLooper = Looper.myLooper();
        final Looper drmLooper = currentLooper == null ? Looper.getMainLooper() : currentLooper;
        final Handler drmHandler = new Handler(drmLooper, null);
        source.addDrmEventListener(drmHandler, dispatcher);
        // Prepared last, after both listeners are attached, with tempClipPath as the
        // TransferListener and edgeTreatments as the PlayerId.
        source.prepareSource(caller, (TransferListener)tempClipPath, (PlayerId)edgeTreatments);
    }

    /**
     * The period must be registered in edgeTransforms; an unknown period gives a null holder and
     * getClass throws. After the period is released, cleanupPending runs only while other periods
     * remain active, and cleanupOp then frees the holder if it was already removed and is now
     * idle.
     */
    public void removeItem(final MediaPeriod period) {
        final SourceHolder holder = (SourceHolder)((IdentityHashMap)this.edgeTransforms).remove(period);
        holder.getClass();
        holder.source.releasePeriod(period);
        holder.activePeriodIds.remove(((MaskingMediaPeriod)period).id);
        if (!((IdentityHashMap)this.edgeTransforms).isEmpty()) {
            this.cleanupPending();
        }
        this.cleanupOp(holder);
    }

    /**
     * Removes holders from fromIndex up to, but not including, toIndex. It walks backwards so the
     * lower indices stay valid: removing 1 to 3 from A, B, C, D takes C, then B. When fromIndex is
     * at or past toIndex, nothing is removed.
     */
    public void removeRange(final int fromIndex, final int toIndex) {
        final ArrayList<SourceHolder> mediaSourceHolderQueue = (ArrayList<SourceHolder>)this.edgeMatrices;
        for (int i = toIndex - 1; i >= fromIndex; --i) {
            final SourceHolder holder = mediaSourceHolderQueue.remove(i);
            ((HashMap)this.tempPoint).remove(holder.uid);
            // Shift the window indices of every holder that followed the removed one
            final int windowCount = -holder.source.getTimeline().getWindowCount();
            for (int j = i; j < mediaSourceHolderQueue.size(); ++j) {
                mediaSourceHolderQueue.get(j).firstWindowIndex += windowCount;
            }
            // The removed mark lets a holder that still has active periods be freed later, through
            // removeItem and then cleanupOp.
            holder.removed = true;
            if (this.attached) {
                this.cleanupOp(holder);
            }
        }
    }

    /**
     * Builds the form and dialog straight away. The callback and Context are set before
     * inflateLoginForm reads them, and dialog ends up as the same MaterialDialog stored in
     * edgeTreatments.
     */
    public ServerEditDialog(final Context edgeTransforms) {
        this.tempPoint = null;
        this.pendingEntries = null;
        this.edgePath = null;
        this.pendingRemovals = null;
        this.tempPoints = null;
        this.tempPoints2 = null;
        this.attached = false;
        this.tempClipPath = new ServerEditCallback(this, 8);
        this.edgeTransforms = edgeTransforms;
        this.inflateLoginForm();
        this.showServerDialog();
        this.dialog = this.edgeTreatments;
    }

    /**
     * Leaves every field null or false, so activity must be set before initViews runs.
     */
    public ServerEditDialog(final int variant) {
    }

    /**
     * Needs activity. Builds the login form on it as inflateLoginForm does, and names its views for
     * the selection menu; the form's own fields point at the same views, so ServerDialogAction
     * reads either set.
     */
    public void initViews() {
        // The activity becomes the Context, and the callback is created, before inflation reads
        // both of them.
        this.edgeTransforms = this.activity;
        this.tempClipPath = new ServerEditCallback(this, 8);
        this.inflateLoginForm();
        // Copied only after inflation, because inflateLoginForm is what fills these form fields.
        this.domainEdit = this.tempPoint;
        this.hostEdit = this.pendingEntries;
        this.usernameEdit = this.edgePath;
        this.passwordEdit = this.pendingRemovals;
        this.anonymousCheck = this.tempPoints2;
        this.nameEdit = this.tempPoints;
    }

    /** Needs initViews. Builds the dialog around the form; OK saves the server, Cancel closes. */
    public void setupButtons() {
        // dialog ends up as the same MaterialDialog that showServerDialog stored in
        // edgeTreatments.
        this.showServerDialog();
        this.dialog = this.edgeTreatments;
    }
}
