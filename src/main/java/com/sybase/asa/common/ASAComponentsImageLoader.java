package com.sybase.asa.common;

/**
 * The base of the library's image loaders. ASAImageLoader keeps its image names and loading in
 * static members, so this base holds none.
 */
public class ASAComponentsImageLoader {
}
