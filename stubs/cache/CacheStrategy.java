// Stand-in for Glide's disk cache strategy; STANDARD keeps decoded images in memory for reuse.
package cache;

public enum CacheStrategy {
  STANDARD
}
