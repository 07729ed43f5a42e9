/*
 * Declares an empty final class with no members or behavior.
 */
package cards.minus.fragments;

public final class FragmentUtils {
}
