/*
 * Four public int constants; being compile-time constants, their values are inlined into calling
 * code.
 */
package resources;

public final class ColorIds {

  public static final int first = 2131755013;
  public static final int second = 2131755421;
  public static final int third = 2131755433;
  public static final int fourth = 2131755434;

}
