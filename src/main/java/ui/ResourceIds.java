/*
 * Holds one mutable static layout resource id for other code.
 */
package ui;

public abstract class ResourceIds {
    public static int layoutId = 2131427396;
}
