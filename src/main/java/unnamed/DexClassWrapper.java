package unnamed;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Reflection wrapper around one class loaded by name. Failures are logged and turn into null
 * results or no-ops instead of exceptions.
 */
public class DexClassWrapper {


    public volatile static Map<String, DexClassWrapper> cache = new HashMap<>();
    public Class<?> clazz;
    public Method[] methods = null;

    public static DexClassWrapper getInstance(Context context, String name) {
        // Checked again under the lock. An entry whose class failed to load is replaced, so
        // loading is retried on the next call.
        if (!cache.containsKey(name) || cache.get(name).clazz == null) {
            synchronized (DexClassWrapper.class) {
                if (!cache.containsKey(name) || cache.get(name).clazz == null) {
                    cache.put(name, new DexClassWrapper(context, name));
                }
            }
        }
        return cache.get(name);
    }

    public DexClassWrapper(Context context, String name) {
        try {
            // Uses the shared loader when one exists; otherwise a DexClassLoader is built from the
            // jar path.
            DexClassLoader classLoader = DexLoaderCache.getClassLoader();
            if (null == classLoader) {
                clazz = loadClass(context, name);
            } else {
                clazz = Class.forName(name, true, classLoader);
            }
            // If loading fails, clazz and methods stay null and the resulting exception is caught
            // below.
            methods = clazz.getMethods();
        } catch (Throwable e) {
            LogProvider.getLogger().logThrowable(e);
        }
    }

    /**
     * Matches by name only and returns the first hit, so overloads are not told apart. Only public
     * methods, including inherited ones, are searched.
     */
    private Method findMethod(String name) {
        Method[] methods = this.methods;
        if (methods == null) {
            return null;
        } else {
            Method[] candidates = methods;
            int count = methods.length;

            for (int i = 0; i < count; ++i) {
                Method method = candidates[i];
                if (method.getName().equals(name)) {
                    method.setAccessible(true);
                    return method;
                }
            }

            return null;
        }
    }

    public Object newInstance2(Class<?>[] parameterTypes, Object... args) {
        try {
            Constructor<?> constructor = null;
            // parameterTypes are used only when args are given; otherwise the no-arg constructor
            // is called.
            constructor = args != null && args.length != 0 ?
                    this.clazz.getConstructor(parameterTypes) : this.clazz.getConstructor();

            return constructor.newInstance(args);
        } catch (Throwable e) {
            LogProvider.getLogger().logThrowable(e);
            return null;
        }
    }

    public void invokeVoid(Object target, String methodName, Object... args) {
        try {
            Method method = this.findMethod(methodName);
            if (method != null) {
                // Null or empty args call the method with no arguments.
                if (args != null && args.length != 0) {
                    method.invoke(target, args);
                } else {
                    method.invoke(target);
                }
            }
        } catch (Throwable e) {
            LogProvider.getLogger().logThrowable(e);
        }

    }

    public Class<?> loadClass(Context context, String name) {
        ClassLoader parent = null;
        Object jarPath = null;
        Class<?> loaded = null;
        PluginLogger logger = LogProvider.getLogger();
        // the loader of java.lang.Class itself, not of this class
        parent = DexClassWrapper.class.getClass().getClassLoader();

        try {
            jarPath = PluginPaths.getJarPath(context);
            // The app's files directory serves as the optimized-dex output directory.
            String optimizedDir = context.getFilesDir().getAbsolutePath();
            loaded = Class.forName(name, true, new DexClassLoader((String) jarPath, optimizedDir, null, parent));
        }
        catch (Throwable e) {
            logger.logThrowable(e);
        }

        logger.logDebug("jar.path=, clz=" + loaded);
        return loaded;
    }

    public Object invoke(Object target, String methodName, Object... args) {
        try {
            Method method = this.findMethod(methodName);
            if (method != null) {
                // The result is null when the method is missing, throws, or returns void.
                return args != null && args.length != 0 ? method.invoke(target, args) : method.invoke(target);
            }
        } catch (Throwable e) {
            LogProvider.getLogger().logThrowable(e);
        }

        return null;
    }

}
