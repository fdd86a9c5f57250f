/*
 * Prepares the data needed to render spherical video. For each frame about to be shown, it stores
 * two entries keyed by release time: the presentation time, and a projection built when the
 * projection data or stereo mode changes. The projection comes from the format's projection bytes
 * when they parse into one or two meshes, and otherwise from a generated sphere. Rotation samples
 * go into an OrientationTracker's buffer; onReset clears that buffer and the timestamp buffer and
 * sets frameDirty. createSurfaceTexture makes GL calls, so it needs a current GL context, and
 * creates the texture behind the SurfaceTexture it returns.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;

import androidx.media3.common.util.GlUtil$GlException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SphereVideoRenderer implements GlRendererCallback, RendererListener {
    public int textureId;
    public SurfaceTexture surfaceTexture;
    public byte[] projectionData;
    public final AtomicBoolean newFrameAvailable = new AtomicBoolean();
    /**
     * Starts true and is set true again by every reset.
     */
    public final AtomicBoolean frameDirty = new AtomicBoolean(true);
    public final LinearSystem projectionHelper = new LinearSystem();
    public final OrientationTracker viewMatrices;
    public final DataBuffer timestampBuffer = new DataBuffer();
    public final DataBuffer meshBuffer = new DataBuffer();
    public final float[] viewMatrix = new float[16];
    public final float[] orientationMatrix = new float[16];
    /**
     * volatile so a value set from another thread is seen in the frame callback; used when a
     * format reports stereo mode -1.
     */
    public volatile int defaultStereoMode = 0;
    /**
     * Starts at -1, so the first frame counts as a change unless defaultStereoMode is also -1.
     */
    public int stereoMode = -1;

    /**
     * The tracker's two 4x4 matrices and its rotation buffer are allocated here, before any
     * rotation arrives.
     */
    public SphereVideoRenderer() {
        OrientationTracker tracker = new OrientationTracker();
        tracker.rotationMatrix = new float[16];
        tracker.tempMatrix = new float[16];
        tracker.rotations = new DataBuffer();
        this.viewMatrices = tracker;
    }

    @Override
    public final void onRotation(float[] rotation, long timestamp) {
        ((DataBuffer) this.viewMatrices.rotations).add(timestamp, rotation);
    }

    @Override
    public final void onReset() {
        this.timestampBuffer.clear();
        OrientationTracker tracker = this.viewMatrices;
        ((DataBuffer) tracker.rotations).clear();
        tracker.initialized = false;
        this.frameDirty.set(true);
    }

    @Override
    public final void onFrameAboutToRender(long presentationTime, long releaseTime, androidx.media3.common.b format, MediaFormat mediaFormat) {
        // Recorded for every frame, before the unchanged-projection check can return early.
        this.timestampBuffer.add(releaseTime, Long.valueOf(presentationTime));
        byte[] newProjectionData = format.C;
        int newStereoMode = format.D;
        byte[] oldProjectionData = this.projectionData;
        int oldStereoMode = this.stereoMode;
        this.projectionData = newProjectionData;
        // A format stereo mode of -1 falls back to defaultStereoMode.
        if (newStereoMode == -1) {
            newStereoMode = this.defaultStereoMode;
        }
        this.stereoMode = newStereoMode;
        // With the same stereo mode and equal projection bytes, meshBuffer gets no entry for this
        // frame.
        if (oldStereoMode == newStereoMode && Arrays.equals(oldProjectionData, this.projectionData)) {
            return;
        }
        byte[] data = this.projectionData;
        Projection projection = null;
        if (data != null) {
            int mode = this.stereoMode;
            ByteParser parser = new ByteParser(data);
            ArrayList meshes;
            parse: {
                try {
                    // Reads the box type at offset 4, then rewinds to 0 so parseMeshes sees the
                    // whole data when the outer box does not match.
                    parser.skipBytes(4);
                    int boxType = parser.readInt();
                    parser.setPosition(0);
                    // Box types: 1886547818 is "proj", 2037673328 is "ytmp", 1836279920 is "mshp".
                    if (boxType != 1886547818) {
                        meshes = UriResolver.parseMeshes(parser);
                    } else {
                        // Skips the outer box's 8-byte header, then walks its children, each
                        // starting with a 4-byte size that includes its own header.
                        parser.skipBytes(8);
                        int position = parser.position;
                        int limit = parser.limit;
                        int boxEnd;
                        for (; position < limit; position = boxEnd) {
                            boxEnd = parser.readInt() + position;
                            // A child size of zero or less, or one running past the limit, ends
                            // the walk with no meshes.
                            if (boxEnd <= position || boxEnd > limit) {
                                break;
                            }
                            int childType = parser.readInt();
                            if (childType == 2037673328 || childType == 1836279920) {
                                // The parser is limited to the matching child box before its
                                // meshes are parsed.
                                parser.setLimit(boxEnd);
                                meshes = UriResolver.parseMeshes(parser);
                                break parse;
                            }
                            // A non-matching child box is skipped by its size.
                            parser.setPosition(boxEnd);
                        }
                        meshes = null;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    meshes = null;
                }
            }
            if (meshes != null) {
                int count = meshes.size();
                // One mesh is used for both sides; two are used as first and second; any other
                // count leaves projection null and falls through to the generated sphere.
                if (count != 1) {
                    if (count == 2) {
                        projection = new Projection((ProjectionMesh) meshes.get(0), (ProjectionMesh) meshes.get(1), mode);
                    }
                } else {
                    ProjectionMesh mesh = (ProjectionMesh) meshes.get(0);
                    projection = new Projection(mesh, mesh, mode);
                }
            }
        }
        // Also taken when LinearSystem.isSupported rejects the parsed projection; builds a sphere
        // of radius 50 from 36 latitude rows by 73 longitude columns.
        if (projection == null || !LinearSystem.isSupported(projection)) {
            int mode = this.stereoMode;
            float verticalFov = (float) Math.toRadians(180.0d);
            float horizontalFov = (float) Math.toRadians(360.0d);
            // Both steps are 5 degrees: 180 over 36 and 360 over 72.
            float latitudeStep = verticalFov / 36.0f;
            float longitudeStep = horizontalFov / 72.0f;
            // Sizes follow from the loops: each row writes 73 columns times 2 sides plus 2
            // duplicates, 148 vertices, so 36 rows give 5328 vertices, 15984 floats at 3 each and
            // 10656 texture floats at 2.
            float[] vertices = new float[15984];
            float[] texCoords = new float[10656];
            int vertexIndex = 0;
            int texIndex = 0;
            int nextRow;
            for (int row = 0; row < 36; row = nextRow) {
                float halfFov = verticalFov / 2.0f;
                nextRow = row + 1;
                // Row latitudes are centred on the equator, so they span -90 to +90 degrees.
                float bottomLatitude = nextRow * latitudeStep - halfFov;
                float topLatitude = row * latitudeStep - halfFov;
                for (int column = 0; column < 73; column++) {
                    for (int side = 0; side < 2; side++) {
                        // Each column writes a top vertex and then a bottom one, so a row becomes
                        // one strip of vertex pairs.
                        float latitude = side == 0 ? topLatitude : bottomLatitude;
                        float longitude = column * longitudeStep;
                        // Pi minus half of the 360-degree span cancels out, so angle equals
                        // longitude.
                        double angle = longitude + 3.1415927f - horizontalFov / 2.0f;
                        double radius = Math.sin(angle) * 50.0d;
                        double latitudeRadians = latitude;
                        // x = -cos(lat) * sin(lon) * 50, y = sin(lat) * 50, z = cos(lat) *
                        // cos(lon) * 50; e.g. latitude 0 and longitude 0 give (0, 0, 50).
                        vertices[vertexIndex] = -(float) (Math.cos(latitudeRadians) * radius);
                        vertices[vertexIndex + 1] = (float) (Math.sin(latitudeRadians) * 50.0d);
                        int nextVertex = vertexIndex + 3;
                        double depth = Math.cos(angle) * 50.0d;
                        vertices[vertexIndex + 2] = (float) (Math.cos(latitudeRadians) * depth);
                        // u spans 0 to 1 across 360 degrees and v is the latitude offset over 180
                        // degrees; e.g. the top of row 18 gives v = 90 / 180 = 0.5.
                        texCoords[texIndex] = longitude / horizontalFov;
                        int nextTex = texIndex + 2;
                        texCoords[texIndex + 1] = (row + side) * latitudeStep / verticalFov;
                        // Duplicate the first and last vertex of a strip to join the strips.
                        if ((column == 0 && side == 0) || (column == 72 && side == 1)) {
                            // The vertex is copied into the next slot and both indexes advance
                            // past the copy.
                            System.arraycopy(vertices, vertexIndex, vertices, nextVertex, 3);
                            vertexIndex += 6;
                            System.arraycopy(texCoords, texIndex, texCoords, nextTex, 2);
                            texIndex += 4;
                        } else {
                            vertexIndex = nextVertex;
                            texIndex = nextTex;
                        }
                    }
                }
            }
            DataBuffer meshData = new DataBuffer(0, vertices, texCoords, 1);
            ProjectionMesh mesh = new ProjectionMesh(meshData);
            projection = new Projection(mesh, mesh, mode);
        }
        // Stored under the same release time as the timestamp entry, so both entries belong to the
        // same frame.
        this.meshBuffer.add(releaseTime, projection);
    }

    public final SurfaceTexture createSurfaceTexture() {
        try {
            GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
            // Each GL step is followed by a check that throws GlException, which skips the rest of
            // the setup.
            GlHelper.checkGlError();
            this.projectionHelper.init();
            GlHelper.checkGlError();
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GlHelper.checkGlError();
            int texture = textures[0];
            GlHelper.bindTexture(36197, texture);
            this.textureId = texture;
        } catch (GlUtil$GlException e2) {
            // On failure this only logs, and textureId keeps its previous value, 0 on first use;
            // the SurfaceTexture below is still created.
            Logger3.error("Failed to initialize the renderer", e2);
        }
        SurfaceTexture surfaceTexture = new SurfaceTexture(this.textureId);
        this.surfaceTexture = surfaceTexture;
        // Attaches a FrameAvailableListener bound to this renderer before the texture is handed
        // out.
        surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this));
        return this.surfaceTexture;
    }
}
