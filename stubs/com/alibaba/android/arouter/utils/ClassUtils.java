package com.alibaba.android.arouter.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for the host's part of ARouter (stubs/): on a device ARouter lists its generated route
 * classes by reading the installed APK's dex files. On the JVM (Robolectric) there is no dex, so
 * this lists the compiled classes of a package from the class path instead. ARouter itself is
 * unchanged and still loads, registers and navigates by those classes.
 */
public class ClassUtils {

    public static Set<String> getFileNameByPackageName(Context context, final String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String dir = packageName.replace('.', '/');
        ClassLoader loader = context.getClassLoader();
        if (loader == null) {
            loader = ClassUtils.class.getClassLoader();
        }
        Enumeration<URL> roots = loader.getResources(dir);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.getPath()).listFiles();
                if (files == null) continue;
                for (File file : files) {
                    String name = file.getName();
                    if (file.isFile() && name.endsWith(".class")) {
                        classNames.add(packageName + "." + name.substring(0, name.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(dir + "/") && name.endsWith(".class") && name.indexOf('/', dir.length() + 1) < 0) {
                        classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return classNames;
    }

    public static List<String> getSourcePaths(Context context) {
        return new ArrayList<>(Collections.singletonList(context.getApplicationInfo().sourceDir));
    }
}
