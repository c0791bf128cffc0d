/*
 * Holds a fixed, shared array of thirteen integer attribute ids.
 */
package app.search.animation;

public final class SearchViewAttrs {

    public static final int[] attrIds = {2130968703, 2130968704, 2130968705, 2130968745, 2130969024, 2130969028, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969526};
}
