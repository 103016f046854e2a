// Stand-in (tests only) for the Android framework's native EGL class com.google.android.gles_jni.EGLImpl.
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Test-only stand-in for the framework's EGLImpl (same package and name, earlier on the test class path
 * than android-all).
 *
 * Robolectric never loads javax.* in its sandbox, so javax.microedition.khronos.egl.EGLContext/EGL10 come
 * from android-all through the ordinary class loader, and EGLContext's static initializer "new EGLImpl()"
 * resolves the real, uninstrumented EGLImpl, whose static initializer calls the native _nativeClassInit()
 * -> UnsatisfiedLinkError. This fake EGL offers three configs (RGBA8888/D24S8, RGB888/D24S8, RGB565/D16)
 * and succeeds at everything else, so AndroidGraphics.checkGL20() and GLSurfaceView's EglHelper work.
 */
public class EGLImpl implements EGL10 {
    /** {red, green, blue, alpha, depth, stencil} per config id 1..3 */
    private static final int[][] CONFIGS = {{8, 8, 8, 8, 24, 8}, {8, 8, 8, 0, 24, 8}, {5, 6, 5, 0, 16, 0}};

    /** The GL that EGLContextImpl.getGL() hands to GLSurfaceView's renderer: answers glGetString only. */
    public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "glGetString":
                        switch ((Integer) args[0]) {
                            case GL10.GL_VERSION: return "OpenGL ES 2.0 fake-egl";
                            case GL10.GL_VENDOR: return "robolectric";
                            case GL10.GL_RENDERER: return "no-op";
                            default: return "";
                        }
                    case "toString": return "FakeGL10";
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    default: return null; // all other GL10 methods return void
                }
            });

    public EGLImpl() {}

    /**
     * The attribute list is ignored and all three configs are always returned, unlike real EGL,
     * which returns only configs matching the requested attributes.
     */
    @Override public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
        if (numConfig != null && numConfig.length > 0) numConfig[0] = CONFIGS.length;
        if (configs != null) {
            for (int i = 0; i < Math.min(configSize, Math.min(configs.length, CONFIGS.length)); i++) configs[i] = new EGLConfigImpl(i + 1);
        }
        return true;
    }
    @Override public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        if (!(config instanceof EGLConfigImpl)) return false;
        int[] c = CONFIGS[(int) ((EGLConfigImpl) config).get() - 1];
        switch (attribute) {
            case EGL10.EGL_RED_SIZE: value[0] = c[0]; return true;
            case EGL10.EGL_GREEN_SIZE: value[0] = c[1]; return true;
            case EGL10.EGL_BLUE_SIZE: value[0] = c[2]; return true;
            case EGL10.EGL_ALPHA_SIZE: value[0] = c[3]; return true;
            case EGL10.EGL_DEPTH_SIZE: value[0] = c[4]; return true;
            case EGL10.EGL_STENCIL_SIZE: value[0] = c[5]; return true;
            default: value[0] = 0; return true;
        }
    }
    @Override public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig) { return eglChooseConfig(display, null, configs, configSize, numConfig); }
    @Override public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) { return true; }
    @Override public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) { return new EGLContextImpl(1); }
    @Override public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) { return new EGLSurfaceImpl(1); }
    @Override public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList) { return new EGLSurfaceImpl(1); }
    @Override public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) { return new EGLSurfaceImpl(1); }
    @Override public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
    @Override public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
    /**
     * This always returns EGL_NO_CONTEXT, even after eglMakeCurrent, unlike real EGL, which
     * returns the context made current on the thread.
     */
    @Override public EGLContext eglGetCurrentContext() { return EGL10.EGL_NO_CONTEXT; }
    @Override public EGLDisplay eglGetCurrentDisplay() { return EGL10.EGL_NO_DISPLAY; }
    @Override public EGLSurface eglGetCurrentSurface(int readdraw) { return EGL10.EGL_NO_SURFACE; }
    @Override public EGLDisplay eglGetDisplay(Object nativeDisplay) { return new EGLDisplayImpl(1); }
    @Override public int eglGetError() { return EGL10.EGL_SUCCESS; }
    @Override public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
        if (majorMinor != null && majorMinor.length >= 2) { majorMinor[0] = 1; majorMinor[1] = 4; }
        return true;
    }
    @Override public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
    @Override public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }
    @Override public String eglQueryString(EGLDisplay display, int name) { return ""; }
    /**
     * This always fails and leaves value unset, whereas real EGL fills in attributes such as the
     * surface width and height.
     */
    @Override public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }
    @Override public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
    @Override public boolean eglTerminate(EGLDisplay display) { return true; }
    @Override public boolean eglReleaseThread() { return true; }
    @Override public boolean eglWaitGL() { return true; }
    @Override public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
