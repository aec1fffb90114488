// Stand-in for RxCache (served by JitPack only): builds a provider interface whose methods take the
// loader (Observable or Single) first, then an optional DynamicKey / DynamicKeyGroup and
// EvictProvider. A record lives on disk as JSON (through the method's @j converter, if any) until its
// @LifeCache duration passes or an EvictProvider(true) drops it; then the loader runs again.
package io.rx_cache2;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.rx_cache2.internal.b.a_2;

public final class RxCache {
    private final File dir;
    private final Gson gson = new Gson();

    private RxCache(File dir) {
        this.dir = dir;
    }

    public static final class Builder {
        /**
         * Unlike RxCache, persistence takes no Jolyglot serializer here, because Gson is fixed.
         */
        public RxCache persistence(File cacheDirectory) {
            cacheDirectory.mkdirs();
            return new RxCache(cacheDirectory);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    Observable<Object> result = load(method, args);
                    return method.getReturnType() == Single.class ? result.singleOrError() : result;
                });
    }

    public synchronized void evictAll() {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> load(Method method, Object[] args) throws Exception {
        Object loader = args[0];
        Observable<Object> source = loader instanceof Single ? ((Single<Object>) loader).toObservable() : (Observable<Object>) loader;
        StringBuilder key = new StringBuilder(method.getDeclaringClass().getName()).append('.').append(method.getName());
        boolean evict = false;
        for (int i = 1; i < args.length; i++) {
            if (args[i] instanceof DynamicKey) key.append('_').append(((DynamicKey) args[i]).getDynamicKey());
            if (args[i] instanceof DynamicKeyGroup) key.append('_').append(((DynamicKeyGroup) args[i]).getDynamicKey())
                    .append('_').append(((DynamicKeyGroup) args[i]).getGroup());
            // EvictProvider(true) drops only the record for this exact key, whereas in RxCache it
            // evicts every record of the provider, whatever its dynamic key.
            if (args[i] instanceof EvictProvider) evict = ((EvictProvider) args[i]).evict();
        }
        LifeCache life = method.getAnnotation(LifeCache.class);
        long lifeMillis = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
        j conv = method.getAnnotation(j.class);
        a_2 converter = conv == null ? null : conv.a().newInstance();
        Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        File file = new File(dir, key.toString().replaceAll("[^A-Za-z0-9_.-]", "_"));
        boolean dropFirst = evict;
        return Observable.defer(() -> {
            if (dropFirst) delete(file);
            Object cached = read(file, lifeMillis, type, converter);
            if (cached != null) return Observable.just(cached);
            return source.doOnNext(value -> write(file, value, converter));
        });
    }

    private synchronized Object read(File file, long lifeMillis, Type type, a_2 converter) throws IOException {
        // Records live only on disk, and their age comes from the file's modification time;
        // RxCache also keeps a memory layer.
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() > lifeMillis) return null;
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return gson.fromJson(converter == null ? json : converter.b(json), type);
    }

    private synchronized void write(File file, Object value, a_2 converter) throws IOException {
        String json = gson.toJson(value);
        file.getParentFile().mkdirs(); // the app's clear-cache may have removed the folder
        Files.write(file.toPath(), (converter == null ? json : converter.a(json)).getBytes(StandardCharsets.UTF_8));
    }

    private synchronized void delete(File file) {
        file.delete();
    }
}
