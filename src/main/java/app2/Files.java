/*
 * File access by path: internal handles, the storage paths, and a handle chosen by FileType.
 */
package app2;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    FileHandle getInternal(String path);

    String getExternalStoragePath();

    String getLocalStoragePath();

    FileHandle getFileByType(String path, FileType type);

    enum FileType {
        Classpath, Internal, External, Absolute, Local
    }
}
