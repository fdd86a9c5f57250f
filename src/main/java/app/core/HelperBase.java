package app.core;

/**
 * The base that PackageIconLoaderFactory extends; the factory writes its own equals, hashCode and toString.
 */
public class HelperBase {
}
