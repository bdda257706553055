package demo;

/**
 * The platforms whose params the config server sends, named as in their platformType.
 */
public enum PlatformType {
    PlatformDDMuyu,
    DDMuyu
}
