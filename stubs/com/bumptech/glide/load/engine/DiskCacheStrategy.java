// Stand-in for Glide's disk cache strategy; AUTOMATIC keeps decoded images in memory for reuse.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
  /**
   * Glide also defines NONE, ALL, DATA and RESOURCE.
   */
  AUTOMATIC
}
