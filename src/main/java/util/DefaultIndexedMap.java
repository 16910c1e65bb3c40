package util;

import collection.IndexedMap;

/** The IndexedMap that options are kept in. */
public final class DefaultIndexedMap<K, V> extends IndexedMap<K, V> {}
