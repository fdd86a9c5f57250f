/*
 * Pairs an ImageSource with imageInfo, which is built from an ImageInfoInitializer and read as a
 * String through getImageInfoText. equals and hashCode use only source, so two instances with
 * equal sources are equal whatever imageInfo holds. toString prints imageInfo=null without reading
 * imageInfo.
 */
package app.core;

public final class SubsamplingImage {
    public final LazyHolder imageInfo;
    public final ImageSource source;

    public SubsamplingImage(ImageSource imageSource) {
        this.source = imageSource;
        this.imageInfo = kotlin.a.b(new ImageInfoInitializer(this, 0));
    }

    public final String getImageInfoText() {
        return (String) this.imageInfo.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SubsamplingImage) && this.source.equals(((SubsamplingImage) obj).source);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "SubsamplingImage(imageSource=" + this.source + ", imageInfo=null)";
    }
}
