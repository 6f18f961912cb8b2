/*
 * Maps a file name to JSON or ZIP by its extension and builds temporary-file suffixes such as
 * ".temp.zip".
 */
package unnamed;

public enum FileFormat {
  JSON(".json"), ZIP(".zip");
  public final String extension;

  FileFormat(String extension) {
    this.extension = extension;
  }

  /**
   * Checks in declaration order and case-sensitively: "anim.zip" gives ZIP, while "anim.ZIP" or
   * "anim.txt" is logged and falls back to JSON. A null name throws.
   */
  public static FileFormat fromFileName(String fileName) {
    for (FileFormat format : FileFormat.values()) {
      if (fileName.endsWith(format.extension)) {
        return format;
      }
    }

    LogUtil.log(
        "Unable to find correct extension for " + fileName);
    return JSON;
  }

  public String getTempExtension() {
    return ".temp" + extension;
  }

  @Override
  public String toString() {
    return extension;
  }
}
