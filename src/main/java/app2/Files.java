package app2;

import g0.a_2;

public interface Files {
    a_2 getInternal(String path);

    String getExternalStoragePath();

    String getLocalStoragePath();

    /**
     * Like getInternal, but the caller also names the FileType.
     */
    a_2 getFileByType(String path, FileType type);

    enum FileType {
        Classpath, Internal, External, Absolute, Local
    }
}
