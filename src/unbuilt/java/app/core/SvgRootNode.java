/*
 * Node for the svg element, with four style slots for clip, fill, marker and stroke.
 */
package app.core;

public final class SvgRootNode extends AbstractRequest {

    public com.caverock.androidsvg.i clipStyle;
    public com.caverock.androidsvg.i fillStyle;
    public com.caverock.androidsvg.i markerStyle;
    public com.caverock.androidsvg.i strokeStyle;

    @Override
    public final String getNodeName() {
        return "svg";
    }
}
