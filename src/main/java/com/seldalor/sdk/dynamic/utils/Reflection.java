package com.seldalor.sdk.dynamic.utils;

import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Reflection {

    private static Object sVmRuntime;
    private static Method setHiddenApiExemptions;

    static {
        // From API 28, VMRuntime members are looked up through reflectively obtained Class
        // methods. Any failure is printed and leaves both statics null, and unseal() then does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Method forName = Class.class.getDeclaredMethod("forName", String.class);
                Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);

                Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
                // The null argument list means getRuntime takes no parameters.
                Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);

                setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "setHiddenApiExemptions", new Class[]{String[].class});
                sVmRuntime = getRuntime.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing below API 28 or when static setup failed. Invocation errors are printed and
     * never thrown.
     */
    public static void unseal() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return;
        if (sVmRuntime != null && setHiddenApiExemptions != null)
            try {
                // Every class type signature starts with "L", so this one prefix covers all class
                // members.
                setHiddenApiExemptions.invoke(sVmRuntime, new Object[]{new String[]{"L"}});
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * A missing class is rethrown unchecked.
     */
    public static Reflection on(String path) {
        try {
            return Reflection.on(Class.forName(path));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static Reflection on(Class<?> type) {
        Reflection reflection = new Reflection();
        reflection.mType = type;
        return reflection;
    }

    /**
     * caller must not be null. Its runtime class, not a declared type, is used.
     */
    public static Reflection with(Object caller) {
        return on(caller.getClass()).bind(caller);
    }

    public Reflection bind(Object caller) {
        this.mCaller = caller;
        return this;
    }

    public Reflection unbind() {
        this.mCaller = null;
        return this;
    }

    /**
     * Builder state. Each field(), method() or constructor() call replaces the previous lookup.
     */
    private Field mField;

    private Method mMethod;

    private Constructor mConstructor;

    private Class<?> mType;

    private Object mCaller;

    public Reflection constructor(Class<?>... parameterTypes) {
        try {
            this.mConstructor = this.mType.getDeclaredConstructor(parameterTypes);
            this.mConstructor.setAccessible(true);
            return this;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * constructor() must run first, otherwise this throws NullPointerException.
     */
    public <R> R newInstance(Object... args) {
        if (mConstructor == null)
            throw new NullPointerException("Constructor was null!");
        try {
            return (R) this.mConstructor.newInstance(args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Reflection field(String name) {
        try {
            this.mField = this.findField(name);
            this.mField.setAccessible(true);
            return this;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Public members, including inherited ones, are tried first. Then declared members are tried
     * up the superclass chain, so inherited private fields are found. If nothing matches, the
     * first exception is rethrown.
     */
    private Field findField(String name) throws NoSuchFieldException {
        try {
            return mType.getField(name);
        } catch (NoSuchFieldException e) {
            for (Class<?> cls = mType; cls != null; cls = cls.getSuperclass()) {
                try {
                    return cls.getDeclaredField(name);
                } catch (NoSuchFieldException e2) {
                }
            }
            throw e;
        }
    }

    public <R> R get() {
        return get(mCaller);
    }

    public <R> R get(Object caller) {
        check(caller, this.mField);
        try {
            return (R) this.mField.get(caller);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Reflection set(Object value) {
        return set(mCaller, value);
    }

    public Reflection set(Object caller, Object value) {
        check(caller, this.mField);
        try {
            this.mField.set(caller, value);
            return this;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only a lookup failure is wrapped. A setAccessible failure propagates unchanged.
     */
    public Reflection method(String name, Class<?>... parameterType) {
        try {
            this.mMethod = this.findMethod(name, parameterType);
            this.mMethod.setAccessible(true);
            return this;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The search order is the same as in findField, and parameter types must match exactly.
     */
    private Method findMethod(String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        try {
            return mType.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            for (Class<?> cls = mType; cls != null; cls = cls.getSuperclass()) {
                try {
                    return cls.getDeclaredMethod(name, parameterTypes);
                } catch (NoSuchMethodException e2) {
                }
            }
            throw e;
        }
    }

    public <R> R call(Object... args) {
        return callByCaller(this.mCaller, args);
    }

    public <R> R callByCaller(Object caller, Object... args) {
        check(caller, this.mMethod);
        try {
            return (R) this.mMethod.invoke(caller, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * A null member means field() or method() was not called. A null caller is accepted only for
     * static members.
     */
    private void check(Object caller, Member member) {
        if (member == null)
            throw new NullPointerException("member is null");
        if (caller == null && !Modifier.isStatic(member.getModifiers()))
            throw new NullPointerException("Need a caller!");
    }
}
