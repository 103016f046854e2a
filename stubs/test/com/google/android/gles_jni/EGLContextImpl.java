// Stand-in (tests only) for the Android framework's native com.google.android.gles_jni.EGLContextImpl.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-only stand-in: the framework's EGLContextImpl constructor makes a GLImpl, whose static
 * initializer calls a native method (UnsatisfiedLinkError on the JVM). EGL10's static fields
 * (EGL_NO_CONTEXT) construct one, so every use of EGL10 would fail without this.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return EGLImpl.GL;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}
