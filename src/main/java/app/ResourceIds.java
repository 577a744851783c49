/*
 * Holds one public static int that any code may read or reassign.
 */
package app;

public abstract class ResourceIds {
   public static int resourceId = 2131099740;
}
