package com.quanetia.app;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Permission name constants. The name is scoped by the app package.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.quanetia.app.permission.C2D_MESSAGE";
    }
}
