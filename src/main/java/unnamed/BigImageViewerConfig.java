/*
 * Build-time constants: image loader package name, debug flag off, release build type.
 */
package unnamed;

public final class BigImageViewerConfig {
  public static final String LOADER_PACKAGE = "com.github.piasy.biv.loader.glide";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
