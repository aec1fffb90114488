package com.zalrotia.grapes.filecp.storage;

import java.io.File;

/**
 * The app's folders. Each getter makes its folder when it is missing.
 */
public interface FileManager {
    /** Holds the unzipped offline packs and the other folders. */
    File getRootDir();

    File getCacheDir();

    /** DB patches are downloaded here. */
    File getPatchDir();

    File getDownloadDir();

    /** Where offline packs are downloaded before they are unzipped. */
    File getTempFilename();

    /** Listening audio. */
    File getAudioDir();

    /** Collocation pictures, named c_<collocId>. */
    File getPicDir();

    /** The folder that holds the picture folder: the picture check looks through each folder in it. */
    default File getOutPicDir() {
        return getPicDir().getParentFile();
    }
}
