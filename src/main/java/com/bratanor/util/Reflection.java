/*
 * Locates a method by name and exact parameter types anywhere in a class's superclass chain, and
 * lets a target object's method be called reflectively even when it is not public.
 * MethodInvoker.invoke turns its collected parameter types into an array, resolves the method
 * through findMethod, lifts access checks, then calls it with the collected arguments.
 */
package com.bratanor.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Reflection
{
    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException
    {
        Class<?> searchType = clazz;

        // Each pass looks only at methods declared by searchType itself, then moves up to the
        // superclass, so a private method of a parent is found too; a null clazz skips the loop
        // entirely.
        while (searchType != null)
        {
            try
            {
                return searchType.getDeclaredMethod(methodName, parameterTypes);
            }
            catch (NoSuchMethodException e)
            {
                searchType = searchType.getSuperclass();
            }
        }

        throw new NoSuchMethodException();
    }

    public static class MethodInvoker
    {
        private final Object target;
        private final String methodName;
        private List<Class<?>> paramTypes;
        private List<Object> args;
        private Class<?> targetClass;
        private boolean isStatic;

        public MethodInvoker(Object target, String methodName)
        {
            this.target = target;
            this.methodName = methodName;
            paramTypes = new ArrayList<Class<?>>();
            args = new ArrayList<Object>();
            // A null target leaves targetClass null, so invoke then ends in NoSuchMethodException
            // from findMethod.
            targetClass = target != null ? target.getClass() : null;
        }

        public Object invoke() throws Exception
        {
            Class<?> types[] = new Class<?>[paramTypes.size()];
            types = paramTypes.toArray(types);
            Method method = findMethod(targetClass, methodName, types);
            method.setAccessible(true);
            Object argsArray[] = args.toArray();

            return method.invoke(isStatic ? null : target, argsArray);
        }

    }
}
