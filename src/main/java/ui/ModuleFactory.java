/*
 * Creates a module from an Android Context and lists its dependencies.
 */
package ui;

import android.content.Context;

import java.util.List;

public interface ModuleFactory {
    Object create(Context context);
    List dependencies();
}
